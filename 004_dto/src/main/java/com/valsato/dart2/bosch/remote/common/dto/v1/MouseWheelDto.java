/*
 * Defines a message that carries one mouse wheel rotation count and is exchanged as JSON through
 * Jackson.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;

@JsonSubTypes({ @Type(value = MouseWheelDtoImpl.class) })
public interface MouseWheelDto extends Dto {
	// Both accessors bind to the key "rotation", so writing and reading use the same JSON name.
	@JsonGetter("rotation")
	int getWheelRotation();
	
	@JsonSetter("rotation")
	void setWheelRotation(int wheelRotation);
	
}
