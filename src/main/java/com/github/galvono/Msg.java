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
		String out = new String(pattern);

		int i = 0;
		// Each "{}" is filled with the next sub, left to right.
		while (out.contains(TOKEN)) {
			out = Utils.replaceFirstToken(out, TOKEN, subs[i]);
			i++;
		}

		return out;
	}
}
