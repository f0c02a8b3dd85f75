// Stand-in for the ads SDK's ad listener under its short name (never an ad, so never called).
package com.google.android.gms.ads;

public abstract class a_2 {
	public void a() {
	}

	public void b() {
	}
}
