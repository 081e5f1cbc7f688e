/*
 * Attaches four handlers to the JLogTesting logger, then logs plain and placeholder records and
 * finally runs JLogTester1.print. setupLogging must run before any record is sent so the handlers
 * are already attached. Two file handlers and the console handler use SimpleFormatter, one file
 * handler uses XMLFormatter, and each handler gets its own formatter instance.
 */
package com.github.galvono.testing;

import com.github.galvono.Level;
import com.github.galvono.Logger;
import com.github.galvono.formatter.Formatter;
import com.github.galvono.formatter.SimpleFormatter;
import com.github.galvono.formatter.XMLFormatter;
import com.github.galvono.handler.ConsoleHandler;
import com.github.galvono.handler.FileHandler;

import java.io.IOException;

public class JLogTesting {

    private static final Logger LOGGER = Logger.getLogger(JLogTesting.class.getName());

    /**
     * An IOException from creating a file handler stops setup and propagates out of main before
     * any record is logged.
     */
    private static void setupLogging() throws IOException {
        // Testing txt FileHandler
        FileHandler txtFileHandler1 = new FileHandler();
        Formatter txtFormatter1 = new SimpleFormatter();
        txtFileHandler1.setFormatter(txtFormatter1);
        // Only this handler and txtFileHandler2 get an explicit level; the others keep whatever
        // level their constructors set.
        txtFileHandler1.setLevel(Level.ALL);
        LOGGER.addHandler(txtFileHandler1);

        // Testing xml FileHandler
        FileHandler xmlFileHandler = new FileHandler("%h/logging%g.xml.log", 500, 5);
        Formatter xmlFormatter = new XMLFormatter();
        xmlFileHandler.setFormatter(xmlFormatter);
        LOGGER.addHandler(xmlFileHandler);

        // Testing txt FileHandler2
        FileHandler txtFileHandler2 = new FileHandler("%h/specific_logging%g.log", 500, 5);
        Formatter txtFormatter2 = new SimpleFormatter();
        txtFileHandler2.setFormatter(txtFormatter2);
        // Both the level and the top level are OFFSPECIFIC, the same level JLogTester1.print logs
        // at last.
        txtFileHandler2.setLevel(Level.OFFSPECIFIC);
        txtFileHandler2.setTopLevel(Level.OFFSPECIFIC);
        LOGGER.addHandler(txtFileHandler2);

        // Testing ConsoleHandler
        ConsoleHandler consoleHandler = new ConsoleHandler();
        Formatter consoleFormatter = new SimpleFormatter();
        consoleHandler.setFormatter(consoleFormatter);
        LOGGER.addHandler(consoleHandler);
    }

    public static void main(String[] args) throws IOException {
        setupLogging();
        LOGGER.info("Testing jlog");
        LOGGER.severe("Another log entrance 1");
        LOGGER.warning("Another log entrance 2");
        LOGGER.info("Another log entrance 3");
        // Three placeholders take a String, an int and a Level, in that order.
        LOGGER.debug("Testing {} new {} {}", "NEW", 13, Level.DEBUG);
        LOGGER.severe("Another log entrance 6");
        LOGGER.warning("Another log entrance 7");
        LOGGER.info("Another log entrance 8");
        LOGGER.debug("Another log entrance 9");
        // Five placeholders are matched by five arguments of mixed types, including the string
        // "10" beside the numbers.
        LOGGER.info("{} {} Another log entrance {} {} {}", "A", "B", "10", 11.11, true);

        // JLogTester1 logs through its own logger, named after its class, not through LOGGER.
        JLogTester1 lt1 = new JLogTester1();
        lt1.print();
    }

}
