/*
 * Plain DTO for a mouse event: three int values, namely event, button and cursor type, plus a
 * position, each stored and returned as set without checks.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import java.awt.Point;

public class MouseEventDtoImpl implements MouseEventDto {

    /**
     * The int fields start at zero.
     */
    private int event;

    private int button;

    private int cursorType;

    /**
     * Kept by reference, so a caller that changes its Point afterwards changes what this DTO
     * reports; null until set.
     */
    private Point position;

    /**
     * {@inheritDoc}
     */
    @Override
    public int getEvent() {
        return event;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Point getPosition() {
        return position;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEvent(final int event) {
        this.event = event;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPosition(final Point position) {
        this.position = position;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getButton() {
        return button;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setButton(final int button) {
        this.button = button;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCursorType(final int cursor) {
        this.cursorType = cursor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCursorType() {
        return cursorType;
    }

}
