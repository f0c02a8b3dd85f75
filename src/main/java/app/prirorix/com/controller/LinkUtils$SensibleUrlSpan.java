package app.prirorix.com.controller;

import android.text.style.URLSpan;

class LinkUtils$SensibleUrlSpan extends URLSpan {
	
	
	/**
	 * Builds the span with a null URL.
	 */
	protected LinkUtils$SensibleUrlSpan() {
		super((String)null);
	}
}
