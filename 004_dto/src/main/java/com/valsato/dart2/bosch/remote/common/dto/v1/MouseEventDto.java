package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIncludeProperties;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonSubTypes;

import java.awt.Point;

/**
 * Jackson reads this as MouseEventDtoImpl. "event", "button" and "cursor" are plain ints, and
 * "position" is a java.awt.Point in the JSON.
 */
@JsonSubTypes({ @JsonSubTypes.Type(MouseEventDtoImpl.class), })
public interface MouseEventDto extends Dto {

    /**
     * Gets the event.
     * 
     * @return The event.
     */
    @JsonGetter("event")
    public int getEvent();

    /**
     * Gets the position.
     * 
     * @return The position.
     */
    @JsonIncludeProperties({ "x", "y" })
    @JsonGetter("position")
    public Point getPosition();

    /**
     * Sets the event.
     * 
     * @param event
     *            The event.
     */
    @JsonSetter("event")
    public void setEvent(final int event);

    /**
     * Sets the position.
     * 
     * @param position
     *            The position.
     */
    @JsonSetter("position")
    public void setPosition(final Point position);

    /**
     * Gets the button.
     * 
     * @return The button.
     */
    @JsonGetter("button")
    public int getButton();

    /**
     * Sets the button.
     * 
     * @param button
     *            The button.
     */
    @JsonSetter("button")
    public void setButton(final int button);

    /**
     * Sets the Cursor.
     * 
     * @param cursor
     *            The cursor type.
     */
    @JsonSetter("cursor")
    public void setCursorType(final int cursor);

    /**
     * Gets the cursor type.
     * 
     * @return The cursor type.
     */
    @JsonGetter("cursor")
    public int getCursorType();
}
