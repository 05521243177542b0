// Stand-in for the router's StringUtils: the string helpers the client calls.
package com.fensalor.mq.util;

public final class StringUtils {
	private StringUtils() {
	}

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * Joins with commas: the inverse of split(",").
	 */
	public static String convertArray2String(String[] values) {
		return values == null ? "" : String.join(",", values);
	}
}
