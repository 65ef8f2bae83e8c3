/*
 * Builds a filter from its configuration: a regex tested against one field of the document, a
 * mode, and an ordered list of transformations. apply runs the transformations in configuration
 * order, and only when the field matches, passing each one's returned document on to the next. In
 * modify mode the transformations write into the input document itself. In create mode they write
 * into a new empty object, so a document that does not match yields {}.
 */
package com.valsato.dart2.framework.util.json.transform;

import com.valsato.dart2.framework.util.json.transform.generated.CastTransformation;
import com.valsato.dart2.framework.util.json.transform.generated.Filter;
import com.valsato.dart2.framework.util.json.transform.generated.FormatTransformation;
import com.valsato.dart2.framework.util.json.transform.generated.RelocateTransformation;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

class JsonFilter {
	private enum FilterType {
		modify, create
	}

	private final List<JsonTransformation> TRANSFORMATIONS = new LinkedList<>();

	private final String target;
	private final Pattern pattern;
	private final FilterType type;

	public JsonFilter(final Filter filter) {
		final String spattern = filter.getMatchers().getRegexMatcher().getPattern();
		target = filter.getMatchers().getRegexMatcher().getTarget();
		// valueOf is case-sensitive, so the configured type must be exactly modify or create; any
		// other value throws IllegalArgumentException.
		type = FilterType.valueOf(filter.getType());

		pattern = Pattern.compile(spattern);
		// Entries of any other class are skipped without error.
		for (final Object oTransformation : filter.getTransformations().getRelocateTransformationOrCastTransformationOrFormatTransformation()) {
			if (oTransformation instanceof RelocateTransformation) {
				TRANSFORMATIONS.add(new JsonRelocateTransformation((RelocateTransformation) oTransformation));
			} else if (oTransformation instanceof FormatTransformation) {
				TRANSFORMATIONS.add(new JsonFormatTransformation((FormatTransformation) oTransformation));
			} else if (oTransformation instanceof CastTransformation) {
				TRANSFORMATIONS.add(new JsonCastTransformation((CastTransformation) oTransformation));
			}
		}
	}

	/**
	 * Returns true if filter matches document
	 */
	private boolean matches(final DocumentContext parsedDoc) {
		// The whole field text must match the pattern, not just a substring of it. A missing or
		// null field matches nothing.
		final String fieldContent;
		try {
			fieldContent = parsedDoc.read(target, String.class);
		} catch (final PathNotFoundException e) {
			return false;
		}
		 return fieldContent != null && pattern.matcher(fieldContent).matches();
	}

	public DocumentContext apply(final DocumentContext input) {
		DocumentContext output;
		if (type == FilterType.modify) {
			output = input;
		} else {
			// A new empty object is created on each call, so only the fields that the
			// transformations put into it appear in the result.
			output = JsonPath.parse("{}");
		}

		if (matches(input)) {
			for (final JsonTransformation jsonTransformation : TRANSFORMATIONS) {
				output = jsonTransformation.transform(input, output);
			
			}
		}

		return output;
	}
}
