// Stand-in for the ads SDK's banner view: an empty View usable in layouts (never an ad).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Ignores the request and never calls the listener, unlike the SDK, which fetches an ad and
	 * reports to it.
	 */
	public void loadAd(AdRequest request) {
	}
}
