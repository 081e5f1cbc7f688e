/*
 * Writes records to files named from a pattern. It opens the first file on the first record and
 * moves to the next name whenever the current file passes the size limit. Settings a constructor
 * is not given come from configuration keys matched by substring, and a non-numeric limit or count
 * makes Integer.parseInt throw NumberFormatException. FileOutputStream truncates, so a name reused
 * after the counter wraps starts empty.
 */
package com.github.galvono.handler;

import com.github.galvono.LogManager;
import com.github.galvono.LogRecord;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHandler extends StreamHandler {

	private String pattern;

	private static final String PATTERN = "FileHandler.pattern";

	private final String DEFAULT_PATTERN = "%h/log%g.log";

	private int limit;

	private static final String LIMIT = "FileHandler.limit";

	private final int DEFAULT_LIMIT = -1; // unlimited size

	private int count;

	private static final String COUNT = "FileHandler.count";

	private final int DEFAULT_COUNT = -1;

	private String fileName;

	private File file;

	private int fileCount = 0;

	private static final String TMP_DIR_PATTERN = "%t";

	private static final String TMP_DIR = System.getProperty("java.io.tmpdir");

	private static final String USER_DIR_PATTERN = "%h";

	private static final String USER_DIR = System.getProperty("user.dir");

	private static final String FILE_COUNT_PATTERN = "%g";

	public FileHandler() {
		if (LogManager.getLogManager().hasProperty(PATTERN)) {
			pattern = LogManager.getLogManager().getProperty(PATTERN);
		} else {
			pattern = DEFAULT_PATTERN;
		}

		if (LogManager.getLogManager().hasProperty(LIMIT)) {
			limit = Integer.parseInt(LogManager.getLogManager().getProperty(
					LIMIT));
		} else {
			limit = DEFAULT_LIMIT;
		}

		if (LogManager.getLogManager().hasProperty(COUNT)) {
			count = Integer.parseInt(LogManager.getLogManager().getProperty(
					COUNT));
		} else {
			count = DEFAULT_COUNT;
		}
	}

	public FileHandler(String pattern) {
		this.pattern = pattern;

		if (LogManager.getLogManager().hasProperty(LIMIT)) {
			limit = Integer.parseInt(LogManager.getLogManager().getProperty(
					LIMIT));
		} else {
			limit = DEFAULT_LIMIT;
		}

		if (LogManager.getLogManager().hasProperty(COUNT)) {
			count = Integer.parseInt(LogManager.getLogManager().getProperty(
					COUNT));
		} else {
			count = DEFAULT_COUNT;
		}
	}

	public FileHandler(String pattern, int limit, int count) {
		this.pattern = pattern;
		this.limit = limit;
		this.count = count;
	}

	@Override
	public void publish(LogRecord record) {
		// Opens a file on the first record, then rotates once the file is longer than limit - 10
		// bytes; a limit of zero or less never rotates. With limit 1000, a file of 991 bytes
		// triggers a new one.
		if (file == null || (limit > 0 && file.length() > limit - 10)) {
			// The name is built before the counter is incremented, so the first file uses 0 for
			// %g.
			decodePatternToFileName();
			file = new File(fileName);

			incrementFileCount();

			try {
				super.close();
				super
						.setOutputStream(new BufferedOutputStream(
								new FileOutputStream(file)));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		super.publish(record);
	}

	private void decodePatternToFileName() {
		// %h becomes the user.dir working directory and %t the temp directory; for "%t/log%g.log"
		// and counter 2 the name is the temp directory followed by /log2.log.
		fileName = pattern.replace(USER_DIR_PATTERN, USER_DIR).replace(
				TMP_DIR_PATTERN, TMP_DIR).replace(FILE_COUNT_PATTERN,
				String.valueOf(fileCount));
	}

	private void incrementFileCount() {
		// With count above 1 the counter wraps, so count 3 gives 0, 1, 2, 0 and so on; otherwise
		// it grows without bound.
		if (count > 1) {
			fileCount = (fileCount + 1) % count;
		} else {
			fileCount++;
		}
	}
}
