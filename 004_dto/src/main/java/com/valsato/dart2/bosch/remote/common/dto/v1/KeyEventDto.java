package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonSubTypes;

/**
 * Jackson reads this as KeyEventDtoImpl. Key code, modifier and action travel as three plain ints
 * under "key", "modifier" and "action". Their meaning must match on both ends.
 */
@JsonSubTypes({ @JsonSubTypes.Type(KeyEventDtoImpl.class), })
public interface KeyEventDto extends Dto {

    /**
     * Gets the modifier.
     * 
     * @return The modifier.
     */
    @JsonGetter("modifier")
    public int getModifier();

    /**
     * Gets the key code.
     * 
     * @return The key code.
     */
    @JsonGetter("key")
    public int getKey();

    /**
     * Gets the action.
     * 
     * @return The action.
     */
    @JsonGetter("action")
    public int getAction();

    /**
     * Sets the action.
     * 
     * @param action
     *            The action.
     */
    @JsonSetter("action")
    public void setAction(final int action);

    /**
     * Sets the key code.
     * 
     * @param key
     *            The key code.
     */
    @JsonSetter("key")
    public void setKey(final int key);

    /**
     * Sets the modifier.
     * 
     * @param modifier
     *            The modifier.
     */
    @JsonSetter("modifier")
    public void setModifier(final int modifier);

}
