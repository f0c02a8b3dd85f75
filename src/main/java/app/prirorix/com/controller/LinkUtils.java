/*
 * Holds a pattern for # or @ tags made of ASCII letters and digits, and a URLSpan built with no
 * URL.
 */
package app.prirorix.com.controller;

import android.text.style.URLSpan;

import java.util.regex.Pattern;

public final class LinkUtils {

	public static final Pattern tagPattern = Pattern
			.compile("((#|@)([a-zA-Z0-9]+))");

	static class SensibleUrlSpan extends URLSpan {

		protected SensibleUrlSpan() {
			super((String)null);
		}
	}

}
