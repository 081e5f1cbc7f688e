/*
 * Base for formatters: holds the date pattern that subclasses hand to SimpleDateFormat, and
 * declares the per-record format plus the head and tail text written around a run of records.
 */
package com.github.galvono.formatter;

import com.github.galvono.LogManager;
import com.github.galvono.LogRecord;

public abstract class Formatter {

	private String datePattern;

	private static final String DATE_PATTERN = "Formatter.datePattern";

	private static final String DEFAULT_DATE_PATTERN = "dd.MM.yyyy HH:mm:ss:SSS";

	/**
	 * Reads the pattern from configuration when a key containing Formatter.datePattern exists,
	 * otherwise uses the default.
	 */
	protected Formatter() {
		if (LogManager.getLogManager().hasProperty(DATE_PATTERN)) {
			datePattern = LogManager.getLogManager().getProperty(DATE_PATTERN);
		} else {
			datePattern = DEFAULT_DATE_PATTERN;
		}
	}

	protected Formatter(String datePattern) {
		this.datePattern = datePattern;
	}

	public String getDatePattern() {
		return datePattern;
	}

	public abstract String format(LogRecord record);

	public abstract String getHead();

	public abstract String getTail();
}
