/*
 * Turns message arguments into text and substitutes tokens in strings. Object arrays print as [a,
 * b] and iterables as {a, b}, nesting recursively, and null prints as null.
 */
package com.github.galvono;

import java.util.Iterator;

public class Utils {

	/**
	 * Counts by deleting the first occurrence until none is left; for "a{}b{}" and "{}" the result
	 * is 2.
	 */
	public static int countTokens(String str, String token) {
		int count = 0;
		while (str.contains(token)) {
			str = replaceFirstToken(str, token, "");
			count++;
		}
		return count;
	}

	/**
	 * The token must occur in str, because with indexOf at -1 the first substring call throws
	 * StringIndexOutOfBoundsException. For "a{}b{}", "{}" and "X" the result is "aXb{}".
	 */
	public static String replaceFirstToken(String str, String token,
			String replacement) {
		int pos = str.indexOf(token);
		String start = str.substring(0, pos);
		String end = str.substring(pos + token.length());
		return start + replacement + end;
	}

	/**
	 * Only Object[] counts as an array, so a primitive array such as int[] falls through to its
	 * own toString. For a new Object[]{1, null} and a list holding x, the result is "[1, null]"
	 * and "{x}".
	 */
	public static String[] toStringArray(Object[] objects) {
		String[] array = new String[objects.length];

		for (int i = 0; i < array.length; i++) {
			if (isArray(objects[i])) {
				array[i] = arrayToString((Object[]) objects[i]);
			} else if (isIterable(objects[i])) {
				array[i] = iterableToString((Iterable<?>) objects[i]);
			} else if (objects[i] != null) {
				array[i] = objects[i].toString();
			} else {
				array[i] = "null";
			}
		}

		return array;
	}

	private static boolean isArray(Object object) {
		return object instanceof Object[];
	}

	private static String arrayToString(Object[] array) {
		StringBuilder sb = new StringBuilder();
		sb.append("[");

		for (int i = 0; i < array.length; i++) {
			Object obj = array[i];

			if (isArray(obj)) {
				sb.append(arrayToString((Object[]) obj));
			} else if (isIterable(obj)) {
				sb.append(iterableToString((Iterable<?>) obj));
			} else if (obj != null) {
				sb.append(obj.toString());
			} else {
				sb.append("null");
			}

			if (i < array.length - 1) {
				sb.append(", ");
			}
		}

		sb.append("]");
		return sb.toString();
	}

	private static boolean isIterable(Object object) {
		return object instanceof Iterable<?>;
	}

	private static String iterableToString(Iterable<?> iterable) {
		StringBuilder sb = new StringBuilder();
		sb.append("{");

		Iterator<?> iter = iterable.iterator();

		while (iter.hasNext()) {
			Object obj = iter.next();

			if (isArray(obj)) {
				sb.append(arrayToString((Object[]) obj));
			} else if (isIterable(obj)) {
				sb.append(iterableToString((Iterable<?>) obj));
			} else if (obj != null) {
				sb.append(obj.toString());
			} else {
				sb.append("null");
			}

			if (iter.hasNext()) {
				sb.append(", ");
			}
		}

		sb.append("}");
		return sb.toString();
	}
}
