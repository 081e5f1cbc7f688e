package com.github.galvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.github.galvono.handler.CircularFileHandler;
import com.github.galvono.handler.FileHandler;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs in a JVM of its own (see pom.xml), since the configuration it loads stays for the JVM's life.
 */
class LogManagerTest {

	private static String read(File dir, String name) throws IOException {
		return new String(Files.readAllBytes(new File(dir, name).toPath()));
	}

	@Test
	void loggingConfInTheWorkingDirectoryConfiguresLoggersFormattersAndHandlers(
			@TempDir File dir) throws IOException {
		FileWriter conf = new FileWriter(new File(dir, "logging.conf"));
		// A key matches any property that contains it, so "my.SimpleFormatter.pattern" counts.
		conf.write(".level=WARNING\n" + "my.SimpleFormatter.pattern=%3$s %4$s %5$s at %1$s\n"
				+ "Formatter.datePattern='noon'\n" + "FileHandler.pattern=" + dir
				+ "/conf%g.log\n" + "FileHandler.limit=11\n" + "FileHandler.count=2\n"
				+ "CircularFileHandler.pattern=" + dir + "/circular.log\n"
				+ "FileHandler.lineNumber=1\n");
		conf.close();
		// The working directory is changed only for the first LogManager call and put back even if
		// that call throws.
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.getPath());
		try {
			LogManager.getLogManager();
		} finally {
			System.setProperty("user.dir", userDir);
		}

		// The first logger of this JVM: "global" asked for before it exists is the root, once.
		assertSame(Logger.getLogger(Logger.GLOBAL_LOGER_NAME),
				Logger.getLogger(Logger.GLOBAL_LOGER_NAME));
		Logger logger = Logger.getLogger("conf");
		// Comes from ".level=WARNING", so the info record below is dropped.
		assertEquals(Level.WARNING, logger.getLevel());
		logger.addHandler(new FileHandler());
		logger.addHandler(new CircularFileHandler());
		logger.warning("first");
		logger.info("dropped");
		logger.severe("second");
		logger.severe("third");
		logger.getHandlers().clear();

		// Limit 11 sends every record to a new file, and count 2 reuses names: "first" goes to
		// conf0, "second" to conf1, and "third" replaces conf0. The date pattern's quoted 'noon'
		// is literal text.
		assertEquals("conf SEVERE third at noon\n", read(dir, "conf0.log"));
		assertEquals("conf SEVERE second at noon\n", read(dir, "conf1.log"));
		// With lineNumber=1 the circular file keeps only the newest line.
		assertEquals("conf SEVERE third at noon\n", read(dir, "circular.log"));

		// A file that is not a properties file ("\\u" starts an escape) is reported, not thrown.
		FileWriter windowsPath = new FileWriter(new File(dir, "bad.conf"));
		windowsPath.write("FileHandler.pattern=C:\\users\\log.log\n");
		windowsPath.close();
		LogManager.getLogManager().setPropertyFile(new File(dir, "bad.conf"));
		// The earlier pattern stays, so the unreadable file changed no property.
		assertEquals(dir + "/conf%g.log", LogManager.getLogManager().getProperty(
				"FileHandler.pattern"));
	}
}
