// Stand-in for the maker's Utils: the collection helper the client calls.
package com.fensalor.util;

import java.util.ArrayList;
import java.util.List;

public final class Utils {
	private Utils() {
	}

	public static <T> List<T> newList() {
		return new ArrayList<T>();
	}
}
