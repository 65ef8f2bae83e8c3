/*
 * Base for transformations that read values from one document by JsonPath and put a result into
 * another. Subclasses implement transform and share the configured output, the inputs and
 * readInput.
 */
package com.valsato.dart2.framework.util.json.transform;

import com.valsato.dart2.framework.util.json.transform.generated.Input;
import com.valsato.dart2.framework.util.json.transform.generated.Output;
import com.valsato.dart2.framework.util.json.transform.generated.Transformation;
import com.jayway.jsonpath.DocumentContext;

import java.util.List;

abstract class JsonTransformation {
	protected final Output OUTPUT;
	protected final List<Input> INPUTS;

	/** The first of the configured inputs */
	protected final Input INPUT;

	public abstract DocumentContext transform(DocumentContext input, DocumentContext output);

	protected JsonTransformation(final Transformation t) {
		OUTPUT = t.getOutput();
		INPUTS = t.getInput();
		// The configuration must hold at least one input, otherwise construction throws
		// IndexOutOfBoundsException.
		INPUT = t.getInput().get(0);
	}

	protected Object readInput(final DocumentContext doc, final String path, final Integer unwrapIndex) {
		Object result = doc.read(path);
		// A path that selects a list can be narrowed to one element by index. For example, unwrap
		// 0 on [5,7] gives 5, and an index past the end throws IndexOutOfBoundsException.
		if ((unwrapIndex != null) && (result instanceof List<?>)) {
			result = ((List<?>) result).get(unwrapIndex);
		}
		return result;
	}

}
