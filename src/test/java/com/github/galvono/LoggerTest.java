/*
 * Checks, through StreamHandlers writing into byte arrays, how Logger fills "{}" placeholders,
 * which handlers take a record by their level range and by the logger's own level, and how
 * getLogger registers loggers. Every test instance gets the same "a.b" logger from getLogger, so
 * its handlers and level carry over unless removed.
 */
package com.github.galvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.galvono.formatter.SimpleFormatter;
import com.github.galvono.handler.StreamHandler;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LoggerTest {

	private final Logger logger = Logger.getLogger("a.b");

	@AfterEach
	void removeHandlersAndLevel() {
		// Handlers, and the SEVERE level set by the range test, would otherwise leak into the next
		// test through the shared logger.
		logger.getHandlers().clear();
		logger.setLevel(Level.ALL);
	}

	private ByteArrayOutputStream handler(String pattern, Level level, Level topLevel) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(out);
		handler.setFormatter(new SimpleFormatter(pattern, "yyyy"));
		handler.setLevel(level);
		handler.setTopLevel(topLevel);
		logger.addHandler(handler);
		return out;
	}

	@Test
	void recordsReachHandlersWithPlaceholdersFilled() {
		ByteArrayOutputStream out = handler("%4$s %5$s", Level.ALL, Level.OFF);
		// Arrays print in brackets and lists in braces, each nested one in its own style, and a
		// null argument prints as "null", giving "[1, null] {x, [2]} null 4.5".
		logger.info("{} {} {} {}", new Object[] { 1, null }, Arrays.asList("x",
				new Object[] { 2 }), null, 4.5);
		// A "{}" in an argument is not filled again, and one with no argument left stays.
		logger.info("{} of {}", "{}");
		assertEquals("INFO [1, null] {x, [2]} null 4.5\nINFO {} of {}\n", out.toString());
	}

	@Test
	void handlersTakeTheirLevelRangeAndSpecificLevelsOnlyWhenSetForThem() {
		ByteArrayOutputStream ordinary = handler("%5$s", Level.ALL, Level.OFF);
		ByteArrayOutputStream warnings = handler("%5$s", Level.WARNING, Level.OFF);
		ByteArrayOutputStream specific = handler("%5$s", Level.OFFSPECIFIC,
				Level.OFFSPECIFIC);
		logger.debug("debug");
		logger.log(Level.ALL, "all");
		logger.warning("warning");
		// ALLSPECIFIC and OFFSPECIFIC lie outside ALL..OFF, so only the handler whose range is
		// exactly OFFSPECIFIC takes one, and no handler takes ALLSPECIFIC.
		logger.log(Level.ALLSPECIFIC, "allspecific");
		logger.log(Level.OFFSPECIFIC, "offspecific");
		// Raising the logger to SEVERE drops the WARNING record before any handler gets it, even
		// those whose range holds WARNING.
		logger.setLevel(Level.SEVERE);
		logger.warning("below the logger's level");
		assertEquals("debug\nall\nwarning\n", ordinary.toString());
		assertEquals("warning\n", warnings.toString());
		assertEquals("offspecific\n", specific.toString());
		assertEquals(Level.WARNING, Level.parse("WARNING"));
		assertThrows(IllegalArgumentException.class, () -> Level.parse("VERBOSE"));
	}

	@Test
	void getLoggerRegistersWhatItMakesAndTheRootLogs() {
		LogManager manager = LogManager.getLogManager();
		assertSame(logger, Logger.getLogger("a.b"));
		assertSame(logger, manager.getLogger("a.b"));
		assertTrue(manager.getLoggerNames().containsAll(Arrays.asList("a.b", "a", "global")));
		ByteArrayOutputStream out = handler("%2$s %3$s %5$s", Level.ALL, Level.OFF);
		// The expected text has the global logger's record reaching the handler added to "a.b",
		// with %2$s null for it and "a" for the child, while %3$s is each logger's name.
		Logger.getLogger(Logger.GLOBAL_LOGER_NAME).info("root");
		logger.info("child");
		assertEquals("null global root\na a.b child\n", out.toString());
	}
}
