package com.github.galvono;

public class Msg {

	private String pattern;

	private String[] subs;

	public static final String TOKEN = "{}";

	/**
	 * An array passed here becomes a single substitution, rendered as "[...]".
	 */
	public Msg(String pattern, Object object) {
		this.pattern = pattern;
		this.subs = Utils.toStringArray(new Object[] { object });
	}

	public Msg(String pattern, Object[] objects) {
		this.pattern = pattern;
		this.subs = Utils.toStringArray(objects);
	}

	public String toString() {
		String out = pattern;

		int i = 0;
		int pos = out.indexOf(TOKEN);
		// Each "{}" is filled with the next sub, left to right. The search goes on after the sub,
		// so a "{}" inside it stays, as do the "{}" left once the subs run out.
		while (pos >= 0 && i < subs.length) {
			out = out.substring(0, pos)
					+ Utils.replaceFirstToken(out.substring(pos), TOKEN, subs[i]);
			pos = out.indexOf(TOKEN, pos + subs[i].length());
			i++;
		}

		return out;
	}
}
