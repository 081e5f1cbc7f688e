package com.github.galvono;

import java.util.Date;

public class LogRecord {

	private Date date;

	private Level level;

	private Msg msg;

	/**
	 * Null until set, as is the logger name.
	 */
	private String source;

	private String logger;

	/**
	 * The date is the moment the record is made. Logger sets the source and logger names.
	 */
	public LogRecord(Level level, Msg msg) {
		// Taken here, so a record published later still carries the moment it was made.
		this.date = new Date();
		this.level = level;
		this.msg = msg;
	}

	public Date getDate() {
		return date;
	}

	public Level getLevel() {
		return level;
	}

	public Msg getMsg() {
		return msg;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	public void setLogger(String logger) {
		this.logger = logger;
	}

	public String getLogger() {
		return logger;
	}
}
