/*
 * A stream handler that writes every record to standard output.
 */
package com.github.galvono.handler;

public class ConsoleHandler extends StreamHandler {

	public ConsoleHandler() {
		super(System.out);
	}
}
