/*
 * Plain DTO holding three int values, a modifier, a key and an action, each stored and returned
 * exactly as given with no check of range or meaning.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

public class KeyEventDtoImpl implements KeyEventDto {

    /**
     * Zero until set, as are key and action.
     */
    private int modifier;

    private int key;

    private int action;

    /**
     * {@inheritDoc}
     */
    @Override
    public int getModifier() {
        return modifier;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getKey() {
        return key;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getAction() {
        return action;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAction(final int action) {
        this.action = action;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setKey(final int key) {
        this.key = key;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setModifier(final int modifier) {
        this.modifier = modifier;
    }

}
