package com.valsato.dart2.framework.util.json.transform;

import com.valsato.dart2.framework.util.json.transform.generated.CastTransformation;
import com.jayway.jsonpath.DocumentContext;

/**
 * Provides cast transformations i.e. changes the data type.
 * 
 * This transformation only works with one input, the first one.
 * 
 * 
 */
public class JsonCastTransformation extends JsonTransformation {
	final String targetType;

	public JsonCastTransformation(final CastTransformation oTransformation) {
		super(oTransformation);
		targetType = oTransformation.getType();
	}

	@Override
	public DocumentContext transform(final DocumentContext input, final DocumentContext output) {
		// Only the first configured input is read.
		final Object value = readInput(input, INPUT.getSelector(), INPUT.getUnwrap());
		// Type names are case-insensitive. A number keeps its integer part. Integer.decode also
		// accepts hex and octal, so "0x1F" gives 31 and "010" gives 8. Unparsable text throws
		// NumberFormatException.
		if (targetType.equalsIgnoreCase("integer")) {
			output.put(OUTPUT.getSelector(), OUTPUT.getKey(), value instanceof Number ? ((Number) value).intValue() : Integer.decode(value.toString()));
		} else if (targetType.equalsIgnoreCase("float")) {
			output.put(OUTPUT.getSelector(), OUTPUT.getKey(), Float.parseFloat(value.toString()));
		} else {
			// default cast is string
			output.put(OUTPUT.getSelector(), OUTPUT.getKey(), String.valueOf(value));
		}
		return output;
	}
}
