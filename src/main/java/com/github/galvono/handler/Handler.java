/*
 * Base for handlers, holding the formatter that turns records into text and the level range a
 * record must fall in to be written, with publishing, head and tail writing, flushing and closing
 * left to subclasses.
 */
package com.github.galvono.handler;

import com.github.galvono.Level;
import com.github.galvono.LogRecord;
import com.github.galvono.formatter.Formatter;
import com.github.galvono.formatter.SimpleFormatter;

public abstract class Handler {

	private Formatter formatter;

	private Level level;

	/**
	 * Upper bound for isLoggable, OFF until setTopLevel changes it.
	 */
	private Level topLevel = Level.OFF;

	protected Handler() {
		formatter = new SimpleFormatter();
	}

	protected Handler(Formatter formatter) {
		this.formatter = formatter;
	}

	public void setFormatter(Formatter formatter) {
		this.formatter = formatter;
	}

	public Formatter getFormatter() {
		return formatter;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public Level getLevel() {
		return level;
	}

	public void setTopLevel(Level level) {
		this.topLevel = level;
	}

	/**
	 * Both bounds are inclusive and compared by int value: with a lower bound valued 500 and an
	 * upper valued 900, a record valued 700 passes and one valued 1000 does not. level must be set
	 * first, as Logger.addHandler does when it is null.
	 */
	public boolean isLoggable(LogRecord record) {
		return level.getIntValue() <= record.getLevel().getIntValue()
				&& record.getLevel().getIntValue() <= topLevel.getIntValue();
	}

	/**
	 * The text written for one record: the formatter's output followed by a line end.
	 */
	protected String resolve(LogRecord record) {
		return formatter.format(record) + "\n";
	}

	public abstract void publish(LogRecord record);

	public abstract void writeHead();

	public abstract void writeTail();

	public abstract void flush();

	public abstract void close();
}
