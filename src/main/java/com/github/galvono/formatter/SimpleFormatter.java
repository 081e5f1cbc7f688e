/*
 * Formats each record as one line with String.format, passing the date rendered with the inherited
 * date pattern, then source, logger name, level and message, addressed as %1$s to %5$s. It writes
 * no head or tail.
 */
package com.github.galvono.formatter;

import com.github.galvono.Level;
import com.github.galvono.LogManager;
import com.github.galvono.LogRecord;
import com.github.galvono.Msg;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SimpleFormatter extends Formatter {

	private String pattern;

	private static final String PATTERN = "SimpleFormatter.pattern";

	private static final String DEFAULT_PATTERN = "%1$s [%4$s] %5$s";

	public SimpleFormatter() {
		if (LogManager.getLogManager().hasProperty(PATTERN)) {
			pattern = LogManager.getLogManager().getProperty(PATTERN);
		} else {
			pattern = DEFAULT_PATTERN;
		}
	}

	/**
	 * Only the layout is given here; the date pattern still comes from configuration or the
	 * default through Formatter's no-argument constructor.
	 */
	public SimpleFormatter(String pattern) {
		this.pattern = pattern;
	}

	public SimpleFormatter(String pattern, String datePattern) {
		super(datePattern);
		this.pattern = pattern;
	}

	@Override
	public String format(LogRecord record) {
		Date date = record.getDate();
		String source = record.getSource();
		String logger = record.getLogger();
		Level level = record.getLevel();
		Msg msg = record.getMsg();

		// With the default layout the output is the date, a space, the level in square brackets, a
		// space and the message with its {} tokens filled.
		return String.format(pattern, new SimpleDateFormat(super
				.getDatePattern()).format(date), source, logger, level, msg);
	}

	@Override
	public String getHead() {
		return "";
	}

	@Override
	public String getTail() {
		return "";
	}
}
