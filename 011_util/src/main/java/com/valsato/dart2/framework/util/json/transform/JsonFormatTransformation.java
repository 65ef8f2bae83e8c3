/*
 * Formats the values of all configured inputs with one format string and writes the resulting text
 * to the output location.
 */
package com.valsato.dart2.framework.util.json.transform;

import com.valsato.dart2.framework.util.json.transform.generated.FormatTransformation;
import com.valsato.dart2.framework.util.json.transform.generated.Input;
import com.jayway.jsonpath.DocumentContext;

import java.util.LinkedList;
import java.util.List;

/**
 * Provides the ability to use Java's format function for document transformation.
 * 
 * 
 */
public class JsonFormatTransformation extends JsonTransformation {
	final String formatstring;

	public JsonFormatTransformation(final FormatTransformation oTransformation) {
		super(oTransformation);
		formatstring = oTransformation.getFormatstring();
	}

	@Override
	public DocumentContext transform(final DocumentContext input, final DocumentContext output) {
		// Values are collected in input order, so the first input fills the first format
		// specifier. For example, "%s-%s" with inputs a and b gives "a-b".
		final List<Object> values = new LinkedList<>();
		for (final Input currentinput : INPUTS) {
		values.add(readInput(input, currentinput.getSelector(), currentinput.getUnwrap()));
		}
		// Too few values for the specifiers throws MissingFormatArgumentException, and extra
		// values are ignored.
		final String result = String.format(formatstring, values.toArray());
		output.put(OUTPUT.getSelector(), OUTPUT.getKey(), result);
		return output;
	}
}
