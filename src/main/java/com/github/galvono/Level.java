package com.github.galvono;

/**
 * Levels in ascending order. The two specific levels lie outside ALL..OFF, so only a handler set
 * for one of them takes its records.
 */
public enum Level {

	ALLSPECIFIC, ALL, DEBUG, INFO, WARNING, SEVERE, OFF, OFFSPECIFIC;

	/**
	 * Comparisons use declaration order, so reordering or inserting a constant shifts every value.
	 */
	public int getIntValue() {
		return ordinal();
	}

	/**
	 * Takes a level's name as written in logging.conf, such as "WARNING". An unknown name throws
	 * IllegalArgumentException.
	 */
	public static Level parse(String name) {
		return valueOf(name);
	}
}
