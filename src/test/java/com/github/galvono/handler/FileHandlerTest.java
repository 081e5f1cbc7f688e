/*
 * Checks FileHandler's rollover and CircularFileHandler's newest-first, line-limited file by
 * logging through a shared logger into files under a temporary directory and reading them back.
 * Handlers are removed after each test because getLogger hands every test instance the same
 * logger.
 */
package com.github.galvono.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.galvono.Level;
import com.github.galvono.Logger;
import com.github.galvono.formatter.SimpleFormatter;
import com.github.galvono.formatter.XMLFormatter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileHandlerTest {

	private final Logger logger = Logger.getLogger("handler.test");

	@TempDir
	File dir;

	@AfterEach
	void removeHandlers() {
		logger.getHandlers().clear();
	}

	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(dir, name).toPath()));
	}

	/**
	 * Returns the text of the first msg element, and the parse fails if the file is not a complete
	 * XML document.
	 */
	private String msg(String name) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
				new File(dir, name)).getElementsByTagName("msg").item(0).getTextContent();
	}

	@Test
	void fileHandlerRollsOverAndReusesNamesInTurn() throws Exception {
		// Past limit - 10 bytes the next record opens a new file: with 11, every record does.
		FileHandler wrapping = new FileHandler(dir + "/x%g.log", 11, 3);
		wrapping.setFormatter(new XMLFormatter());
		// With count 1 no name is reused, so the fourth record lands in y3.log; this handler is
		// never closed, yet its file already holds the record.
		FileHandler growing = new FileHandler(dir + "/y%g.log", 11, 1);
		logger.addHandler(wrapping);
		logger.addHandler(growing);
		for (int i = 1; i <= 4; i++) {
			logger.info("m" + i);
		}
		wrapping.close();

		// Each closed file is one document; x0 was reused and holds only the newest record.
		assertEquals("m4", msg("x0.log"));
		assertEquals("m2", msg("x1.log"));
		assertEquals("m3", msg("x2.log"));
		assertFalse(new File(dir, "x3.log").exists());
		assertTrue(read("y3.log").endsWith("[INFO] m4\n"));
	}

	@Test
	void circularFileHandlerKeepsTheNewestLinesFirst() throws Exception {
		// Keeps at most three lines, and its INFO level keeps the debug record out.
		CircularFileHandler circular = new CircularFileHandler(dir + "/circ.log", 3);
		circular.setLevel(Level.INFO);
		CircularFileHandler all = new CircularFileHandler(dir + "/all.log");
		logger.addHandler(circular);
		logger.addHandler(all);
		// The formatters are set after the handlers join the logger but before any record, so
		// every line comes from them.
		circular.setFormatter(new SimpleFormatter("%5$s"));
		all.setFormatter(new SimpleFormatter("%5$s"));
		for (int i = 1; i <= 5; i++) {
			logger.info("r" + i);
		}
		// An empty record puts a line end first in the file.
		logger.info("");
		logger.debug("d");
		assertEquals("\nr5\nr4\n", read("circ.log"));
		// No FileHandler.lineNumber is configured, so every line stays.
		assertEquals("d\n\nr5\nr4\nr3\nr2\nr1\n", read("all.log"));

		logger.getHandlers().clear();
		// A new handler on an existing file starts it empty instead of keeping the old lines.
		CircularFileHandler again = new CircularFileHandler(dir + "/circ.log", 3);
		logger.addHandler(again);
		again.setFormatter(new SimpleFormatter("%5$s"));
		logger.info("fresh");
		assertEquals("fresh\n", read("circ.log"));
	}
}
