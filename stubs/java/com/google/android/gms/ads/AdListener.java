// Stand-in for the ads SDK's AdListener: the same base as a_2 (never an ad, so never called).
package com.google.android.gms.ads;

public abstract class AdListener extends a_2 {
	public void onAdFailedToLoad(int errorCode) {
	}
}
