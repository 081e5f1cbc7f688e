/*
 * Writes each record as a record element holding date, source, logger, level and msg children, one
 * per line, between a head that opens the log element after an XML declaration and a tail that
 * closes it. In the message, & is replaced before < and >, so the ampersands of the new entities
 * are not escaped again.
 */
package com.github.galvono.formatter;

import com.github.galvono.LogRecord;

import java.text.SimpleDateFormat;

public class XMLFormatter extends Formatter {

	public XMLFormatter() {
		super();
	}
	
	public XMLFormatter(String datePattern) {		
		super(datePattern);
	}

	@Override
	public String format(LogRecord record) {
		StringBuilder sb = new StringBuilder();
		sb.append("<record>\n");

		sb.append("<date>"
				+ new SimpleDateFormat(super.getDatePattern()).format(record
						.getDate()) + "</date>\n");
		// Source, logger and level go in as their string forms; the root logger's null source
		// appears as the text null.
		sb.append("<source>" + record.getSource() + "</source>\n");
		sb.append("<logger>" + record.getLogger() + "</logger>\n");
		sb.append("<level>" + record.getLevel() + "</level>\n");
		// The message is free text: its markup characters are escaped to keep the XML whole.
		sb.append("<msg>"
				+ record.getMsg().toString().replace("&", "&amp;").replace("<",
						"&lt;").replace(">", "&gt;") + "</msg>\n");

		sb.append("</record>");

		return sb.toString();
	}

	@Override
	public String getHead() {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\"?>\n");
		sb.append("<log>\n");

		return sb.toString();
	}

	@Override
	public String getTail() {
		StringBuilder sb = new StringBuilder();
		sb.append("</log>\n");

		return sb.toString();
	}
}
