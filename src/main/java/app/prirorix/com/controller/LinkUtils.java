package app.prirorix.com.controller;

import java.util.regex.Pattern;

public final class LinkUtils {

	/**
	 * Compiled once and shared by every caller.
	 */
	public static final Pattern tagPattern = Pattern
			.compile("((#|@)([a-zA-Z0-9]+))");

}
