package com.valsato.dart2.framework.util;

import java.lang.reflect.Array;

/**
 * Array helpers.
 */
public final class ArrayUtil {

	private ArrayUtil() {
	}

	/**
	 * Joins two arrays: first the elements of a, then those of b. The result has the arguments'
	 * own array class, so callers can cast it back. A null side gives the other side.
	 */
	public static Object[] concatArrays(Object[] a, Object[] b) {
		if (a == null) {
			return b;
		}
		if (b == null) {
			return a;
		}
		final Object[] result = (Object[]) Array.newInstance(a.getClass().getComponentType(), a.length + b.length);
		System.arraycopy(a, 0, result, 0, a.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}
}
