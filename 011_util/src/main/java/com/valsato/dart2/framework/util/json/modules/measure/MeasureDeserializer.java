/*
 * Reads a JSON object with value and unit fields into a Measure, choosing a float or an integer
 * number by whether the value text contains a dot.
 */
package com.valsato.dart2.framework.util.json.modules.measure;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import javax.measure.Measure;
import javax.measure.quantity.Quantity;
import javax.measure.unit.Unit;

class MeasureDeserializer extends JsonDeserializer<Measure<?, ?>> {
    @Override
    public Measure<?, ? extends Quantity> deserialize(final JsonParser jp, final DeserializationContext ctxt) throws IOException {
    	final JsonNode node = jp.getCodec().readTree(jp);
    	final String value = node.get("value").asText();
    	final String unit = node.get("unit").asText();

		// So "2.5" gives a float measure and "3" gives an integer one, while a value such as "1e3"
		// has no dot and fails in Integer.parseInt.
		if (value.contains(".")) {
	        return Measure.valueOf(Float.parseFloat(value), Unit.valueOf(unit));
		} else {
	        return Measure.valueOf(Integer.parseInt(value), Unit.valueOf(unit));
		}
    }
}
