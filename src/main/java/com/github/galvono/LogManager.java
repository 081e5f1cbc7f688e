/*
 * Keeps one shared registry of loggers and one merged set of configuration properties for the
 * whole package. The single instance is built when the class loads, and its constructor first
 * loads logging.conf from the working directory, so every later property lookup sees that file;
 * setPropertyFile loads more files on top of it. Loggers and their names sit in two parallel lists
 * that addLogger keeps in step, one for lookup by name and one for the existence check.
 */
package com.github.galvono;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LogManager {

	/**
	 * Created eagerly during class initialization, so the default configuration is read on the
	 * first use of LogManager.
	 */
	private static final LogManager logManager = new LogManager();

	private List<Logger> loggers;

	private List<String> loggerNames;

	private Properties properties;

	protected LogManager() {
		loggers = new ArrayList<Logger>();
		loggerNames = new ArrayList<String>();
		properties = new Properties();
		readConfiguration(new File(System.getProperty("user.dir"),
				"logging.conf"));
	}

	public static LogManager getLogManager() {
		return logManager;
	}

	public List<String> getLoggerNames() {
		return loggerNames;
	}

	/**
	 * Linear search in insertion order: it returns null when no logger has that name, and the
	 * earliest added one when names repeat, since addLogger does not check for duplicates.
	 */
	public Logger getLogger(String name) {
		for (Logger logger : loggers) {
			if (logger.getName().equals(name)) {
				return logger;
			}
		}
		return null;
	}

	public void addLogger(Logger logger) {
		loggerNames.add(logger.getName());
		loggers.add(logger);
	}

	public boolean hasLogger(String name) {
		return loggerNames.contains(name);
	}

	public void setPropertyFile(String path) {
		readConfiguration(new File(path));
	}

	public void setPropertyFile(File file) {
		readConfiguration(file);
	}

	/**
	 * Matching is by substring, not equality: a key such as root.level matches the name .level.
	 */
	public boolean hasProperty(String name) {
		for (String propertyName : properties.stringPropertyNames()) {
			if (propertyName.contains(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the same substring matching as hasProperty; when several keys contain the name, the
	 * value comes from whichever key the property-name set yields first.
	 */
	public String getProperty(String name) {
		for (String propertyName : properties.stringPropertyNames()) {
			if (propertyName.contains(name)) {
				return properties.getProperty(propertyName);
			}
		}		
		return null;
	}

	/**
	 * A missing file is ignored, and one that cannot be read or parsed is reported on standard
	 * error. Each load adds to the existing properties, and later values replace earlier ones
	 * under the same key.
	 */
	private void readConfiguration(File file) {
		if (file.exists()) {
			try {
				BufferedInputStream inputStream = new BufferedInputStream(
						new FileInputStream(file));
				try {
					properties.load(inputStream);
				} finally {
					inputStream.close();
				}
			} catch (IOException | IllegalArgumentException ex) {
				System.err.println("Reading properties file: " + file
						+ " problem.");
			}
		}
	}
}
