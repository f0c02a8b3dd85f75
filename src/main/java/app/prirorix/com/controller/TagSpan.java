package app.prirorix.com.controller;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * clickable span that carries the tag text it was created for
 * 
 */
public class TagSpan extends ClickableSpan {

	/**
	 * Tag text this span was made for; null until setTag is called.
	 */
	private String tag;

	public final String getTag() {
		return tag;
	}

	public final void setTag(final String tag) {
		this.tag = tag;
	}

	/**
	 * Clicking does nothing here.
	 */
	@Override
	public void onClick(final View view) {
	}

}
