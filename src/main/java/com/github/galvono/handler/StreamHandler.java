package com.github.galvono.handler;

import com.github.galvono.LogRecord;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes records to an OutputStream. The formatter's head is written before the first record, so
 * it comes from the formatter in use then, and close() ends the stream with its tail.
 */
public class StreamHandler extends Handler {

	private OutputStream outputStream;

	/**
	 * Reset by setOutputStream, so each new stream gets its own head.
	 */
	private boolean headWritten;

	public StreamHandler() {
	}

	public StreamHandler(OutputStream outputStream) {
		setOutputStream(outputStream);
	}

	public void setOutputStream(OutputStream outputStream) {
		this.outputStream = outputStream;
		headWritten = false;
	}

	@Override
	public void publish(LogRecord record) {
		if (isLoggable(record)) {
			if (!headWritten) {
				writeHead();
			}
			write(resolve(record));
			// Each record is flushed, so a file's length counts it and nothing is lost without
			// close().
			flush();
		}
	}

	@Override
	public void writeHead() {
		write(getFormatter().getHead());
		headWritten = true;
	}

	@Override
	public void writeTail() {
		write(getFormatter().getTail());
	}

	@Override
	public void flush() {
		try {
			outputStream.flush();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Does nothing before a stream is given.
	 */
	@Override
	public void close() {
		// A stream that got no records still gets head and tail here, so its output is complete.
		if (outputStream != null) {
			if (!headWritten) {
				writeHead();
			}
			writeTail();
			try {
				outputStream.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			// Nulled so a second close() does nothing.
			outputStream = null;
		}
	}

	private void write(String text) {
		try {
			// Encoded with the platform's default charset.
			outputStream.write(text.getBytes());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
