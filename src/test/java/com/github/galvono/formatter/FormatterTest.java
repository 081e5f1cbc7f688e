/*
 * Checks two formatters through a StreamHandler on a byte array: the one a handler uses when none
 * is set, and XMLFormatter, whose output must parse as a single XML document. Handlers added to
 * the shared logger are removed after each test.
 */
package com.github.galvono.formatter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.galvono.Logger;
import com.github.galvono.handler.StreamHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class FormatterTest {

	private final Logger logger = Logger.getLogger("formatter.test");

	@AfterEach
	void removeHandlers() {
		logger.getHandlers().clear();
	}

	@Test
	void simpleFormatterWritesDateLevelAndMessage() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		logger.addHandler(new StreamHandler(out));
		// No formatter is set, so the output shows the default: day.month.year, time with
		// milliseconds, the level in brackets, then the message with "{}" filled.
		logger.severe("disk {} full", "/var");
		assertTrue(out.toString().matches(
				"\\d\\d\\.\\d\\d\\.20\\d\\d \\d\\d:\\d\\d:\\d\\d:\\d{3} \\[SEVERE\\] disk /var full\n"),
				out.toString());
	}

	@Test
	void xmlHandlerOutputIsOneLogDocument() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(out);
		// The formatter is set after the handler is made, as JLogTesting does.
		handler.setFormatter(new XMLFormatter());
		logger.addHandler(handler);
		logger.info("List<Object> & {}", 1);
		logger.warning("second");
		// close() writes the tail; without it the root element stays open and the parse below
		// fails.
		handler.close();

		Element log = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
				new ByteArrayInputStream(out.toByteArray())).getDocumentElement();
		assertEquals("log", log.getTagName());
		assertEquals(2, log.getElementsByTagName("record").getLength());
		// The "<" and "&" must be escaped in the output for the parse to succeed, and they come
		// back here as plain text.
		assertEquals("List<Object> & 1", log.getElementsByTagName("msg").item(0).getTextContent());
		assertEquals("formatter", log.getElementsByTagName("source").item(0).getTextContent());
		assertEquals("WARNING", log.getElementsByTagName("level").item(1).getTextContent());
	}
}
