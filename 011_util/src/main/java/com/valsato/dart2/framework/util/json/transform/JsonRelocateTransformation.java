package com.valsato.dart2.framework.util.json.transform;

import com.valsato.dart2.framework.util.json.transform.generated.RelocateTransformation;
import com.jayway.jsonpath.DocumentContext;

import java.util.List;

public class JsonRelocateTransformation extends JsonTransformation {

	public JsonRelocateTransformation(final RelocateTransformation oTransformation) {
	super(oTransformation);
	}

	@Override
	public DocumentContext transform(final DocumentContext input, final DocumentContext output) {
		// The value is copied unchanged under the output key.
		Object value = readInput(input, INPUT.getSelector(), INPUT.getUnwrap());
		// Workaround: If the result of the selector is only single element array, unpack its value to be
		// returned.
		if (value instanceof List && ((List<?>) value).size() == 1) {
			value = ((List<?>) value).get(0);
		}

		// Empty lists and lists of two or more elements stay lists.
		output.put(OUTPUT.getSelector(), OUTPUT.getKey(), value);
		return output;
	}

	
}
