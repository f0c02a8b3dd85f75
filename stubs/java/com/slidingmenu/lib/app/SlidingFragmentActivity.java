// Small working replacement for the SlidingMenu library's activity base: setContentView puts the
// content into a SlidingMenu, setBehindContentView gives it the behind (menu) view, and
// getSlidingMenu() returns it (toggle(boolean), showMenu/showContent(boolean)).
package com.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	@Override
	public void setContentView(int layoutResID) {
		slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
		// Nothing checks for a behind view; the library throws IllegalStateException in
		// onPostCreate when one is missing.
		super.setContentView(slidingMenu);
	}
}
