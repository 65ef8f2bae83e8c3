/*
 * Holds an immutable, serializable labelled range of long values, and isInRange tests a value
 * against both bounds.
 */
package com.valsato.dart2.framework.odxparser;

import java.io.Serializable;

public class OdxConstraint implements Serializable {

	private static final long serialVersionUID = 1L;
	private final String text;
	private final long min;
	private final long max;
	public OdxConstraint(String label, long minimum, long maximum) {
		this.text = label;
		this.min = minimum;
		this.max = maximum;
	}
	public long getMinimum() {
		return min;
	}
	public long getMaximum() {
		return max;
	}
	
	public String getlabel() {
		return text;
	}
	/**
	 * Both bounds are inclusive. With min 0 and max 255, 255 gives true and 256 gives false. When
	 * min is above max, every value gives false.
	 */
	public boolean isInRange(long value) {
		return value >= min && value <= max;
	}
}
