/*
 * Jackson mixin for Measure that sends deserialization to MeasureDeserializer.
 */
package com.valsato.dart2.framework.util.json.modules.measure;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import javax.measure.Measure;
import javax.measure.quantity.Quantity;
import javax.measure.unit.Unit;

@JsonDeserialize(using = MeasureDeserializer.class)
abstract class MeasureMixin {
    private MeasureMixin() {
		super();
	}

	/**
	 * The body only returns null. The mixin is used for its annotations, which
	 * MeasureJacksonModule attaches to Measure.
	 */
	@JsonCreator
    public static <Q extends Quantity> Measure<Integer, Q> valueOf(
                                                  @JsonProperty("value") final float floatValue,
                                                  @JsonProperty("unit") final Unit<Q> unit) {
    	return null;
    }
}
