// Small working replacement for the SlidingMenu library's view: a FrameLayout holding a behind
// (menu) view and a content view; showing the menu slides the content aside to reveal the menu,
// a tap on the content's visible strip slides it back.
package com.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	private View content;
	private View menu;
	private boolean showing;

	public SlidingMenu(Context context) {
		super(context);
	}

	/**
	 * Fixed at four fifths of the screen; the library sets the width through setBehindOffset or
	 * setBehindWidth.
	 */
	private int menuWidth() {
		return getResources().getDisplayMetrics().widthPixels * 4 / 5;
	}

	public void setContent(View view) {
		removeView(content);
		content = view;
		addView(view);
	}

	public void setMenu(View view) {
		removeView(menu);
		menu = view;
		addView(view, 0, new LayoutParams(menuWidth(), LayoutParams.MATCH_PARENT));
		view.setVisibility(showing ? VISIBLE : GONE);
	}

	public void toggle(boolean animate) {
		if (showing) {
			showContent(animate);
		} else {
			showMenu(animate);
		}
	}

	public void showMenu(boolean animate) {
		showing = true;
		if (menu != null) {
			menu.setVisibility(VISIBLE);
		}
		slide(menuWidth(), animate);
	}

	public void showContent(boolean animate) {
		showing = false;
		if (menu != null) {
			menu.setVisibility(GONE);
		}
		slide(0, animate);
	}

	private void slide(int x, boolean animate) {
		if (content == null) {
			return;
		}
		if (animate) {
			content.animate().translationX(x).setDuration(250);
		} else {
			content.setTranslationX(x);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only a tap closes the menu here; the library also drags it open and closed.
		if (showing && event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >= menuWidth()) {
			showContent(true);
			return true;
		}
		return super.onInterceptTouchEvent(event);
	}
}
