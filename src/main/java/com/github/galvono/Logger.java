/*
 * Named loggers form a tree by dotted names: a.b's parent is a, and a name with no dot hangs under
 * the root logger named global. Creating a logger first creates and registers every missing
 * ancestor, then copies the parent's level and takes the parent's handler list itself. All loggers
 * therefore share the root's one list, and a handler added anywhere receives records from every
 * logger. Records are filtered by each logger's own level before they reach the handlers.
 */
package com.github.galvono;

import com.github.galvono.formatter.SimpleFormatter;
import com.github.galvono.handler.Handler;

import java.util.ArrayList;
import java.util.List;

public class Logger {

	private String name;

	private Logger parent;

	private Level level;

	private static final Level DEFAULT_LEVEL = Level.ALL;

	private static final String LEVEL_PROPERTY = ".level";

	private List<Handler> handlers;

	public static String GLOBAL_LOGER_NAME = "global";

	/**
	 * Builds the root: its level comes from a configuration key containing .level, parsed by
	 * Level.parse, or is ALL when there is none.
	 */
	private Logger() {
		name = GLOBAL_LOGER_NAME;
		parent = null;
		if (LogManager.getLogManager().hasProperty(LEVEL_PROPERTY)) {
			level = Level.parse(LogManager.getLogManager().getProperty(
					LEVEL_PROPERTY));
		} else {
			level = DEFAULT_LEVEL;
		}
		handlers = new ArrayList<Handler>();
	}

	/**
	 * For a.b.c this recurses: a.b is built, which builds a, which builds the root, and each one
	 * is registered before its child reads it back with getLogger.
	 */
	protected Logger(String name) {
		this.name = name;
		String parentName = null;

		if (name.contains(".")) {
			parentName = name.substring(0, name.lastIndexOf("."));
			if (!LogManager.getLogManager().hasLogger(parentName)) {
				LogManager.getLogManager().addLogger(new Logger(parentName));
			}
		} else {
			parentName = GLOBAL_LOGER_NAME;
			if (!LogManager.getLogManager().hasLogger(parentName)) {
				LogManager.getLogManager().addLogger(new Logger());
			}
		}

		this.parent = LogManager.getLogManager().getLogger(parentName);
		// Copied at creation only: a later setLevel on the parent leaves this logger's level
		// unchanged.
		this.level = this.parent.level;
		this.handlers = this.parent.handlers;
	}

	public static Logger getLogger(String name) {
		if (LogManager.getLogManager().hasLogger(name)) {
			return LogManager.getLogManager().getLogger(name);
		} else {
			Logger logger = new Logger(name);
			// Making "global" registers the root itself, and that one is returned.
			if (!LogManager.getLogManager().hasLogger(name)) {
				LogManager.getLogManager().addLogger(logger);
			}
			return LogManager.getLogManager().getLogger(name);
		}
	}

	public String getName() {
		return name;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public Level getLevel() {
		return level;
	}

	public List<Handler> getHandlers() {
		return handlers;
	}

	/**
	 * A handler with no level takes this logger's current level, and one with no formatter gets a
	 * SimpleFormatter, before it joins the shared list.
	 */
	public boolean addHandler(Handler handler) {
		if (handler.getLevel() == null) {
			handler.setLevel(level);
		}
		if (handler.getFormatter() == null) {
			handler.setFormatter(new SimpleFormatter());
		}
		return handlers.add(handler);
	}

	public void log(LogRecord record) {
		// A record below this logger's level is dropped. The source is the parent's name, none for
		// the root, and the logger is this one's name. Every handler in the shared list gets the
		// record.
		if (record.getLevel().getIntValue() < level.getIntValue()) {
			return;
		}
		record.setSource(parent == null ? null : parent.name);
		record.setLogger(this.name);
		for (Handler handler : handlers) {
			handler.publish(record);
		}
	}

	public void log(Level level, String msg, Object... objects) {
		log(new LogRecord(level, new Msg(msg, objects)));
	}

	public void severe(String msg, Object... objects) {
		log(new LogRecord(Level.SEVERE, new Msg(msg, objects)));
	}

	public void warning(String msg, Object... objects) {
		log(new LogRecord(Level.WARNING, new Msg(msg, objects)));
	}

	public void info(String msg, Object... objects) {
		log(new LogRecord(Level.INFO, new Msg(msg, objects)));
	}

	public void debug(String msg, Object... objects) {
		log(new LogRecord(Level.DEBUG, new Msg(msg, objects)));
	}
}
