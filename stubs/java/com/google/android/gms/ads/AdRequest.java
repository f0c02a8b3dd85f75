// Stand-in for the ads SDK's AdRequest (never an ad).
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		/**
		 * Only build() exists; the SDK's Builder also takes keywords and test devices.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
