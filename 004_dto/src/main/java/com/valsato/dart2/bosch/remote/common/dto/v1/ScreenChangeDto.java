/*
 * Describes an image update for one area of a numbered screen, exchanged as JSON under the keys
 * id, screenId, area and image.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIncludeProperties;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;

import java.awt.Rectangle;

@JsonSubTypes({ @Type(value = ScreenChangeDtoImpl.class) })
public interface ScreenChangeDto extends Dto {	
	@JsonGetter("id")
	int getID();
	
	@JsonSetter("id")
	void setID(int id);
	
	// Only x, y, width and height of the Rectangle are written, so its derived getters do not
	// appear in the JSON.
	@JsonIncludeProperties({ "x", "y", "width", "height" })
	@JsonGetter("area")
	Rectangle getArea();
	
	@JsonGetter("image")
	byte[] getImage();
	
	@JsonGetter("screenId")
	int getScreenID();
	
	@JsonSetter("image")
	void setImage(byte[] image);
	
	@JsonSetter("screenId")
	void setScreenID(int id);
	
	@JsonSetter("area")
	void setArea(Rectangle area);
}
