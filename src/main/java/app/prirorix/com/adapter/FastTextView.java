/*
 * A TextView that, when UILApplication.largeText is set at construction, enlarges its resolved
 * text size by one ninth. Each constructor applies this after super has read the XML attributes
 * and style. onDraw only delegates.
 */
package app.prirorix.com.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import app.prirorix.com.UILApplication;

public class FastTextView extends TextView {

	public FastTextView(final Context context) {
		super(context);

		if (UILApplication.largeText) {
			final float defaultSize = this.getTextSize();
			// The size is set in pixels so it is not scaled again: an 18px size becomes 18 + 2 =
			// 20px.
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize + defaultSize / 9);
		}
	}

	public FastTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		if (UILApplication.largeText) {
			final float defaultSize = this.getTextSize();
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize + defaultSize / 9);
		}
	}

	public FastTextView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		if (UILApplication.largeText) {
			final float defaultSize = this.getTextSize();
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize + defaultSize / 9);
		}
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
	}
}
