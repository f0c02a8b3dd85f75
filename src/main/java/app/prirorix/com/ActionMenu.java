/*
 * Collects menu items in a plain list so the compat action bar can run the activity's normal menu
 * code and then inspect what was added. Every add overload ends in the four-argument CharSequence
 * form, which builds a MenuItemImpl tied back to this menu and appends it. Lookup, removal and
 * size all work on that one list in insertion order. Group, shortcut, intent and sub-menu calls
 * are accepted but have no effect, and sub-menu adds return null.
 */
package app.prirorix.com;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu of MenuItemImpl items that the compat action bar fills through the activity's own menu
 * setup, to learn which items become title bar buttons. Sub-menus and shortcuts are not kept.
 */
public final class ActionMenu implements Menu {
	private final Context context;
	/**
	 * Insertion order is the only order kept; the order argument goes to the item but never sorts
	 * this list.
	 */
	private final List<MenuItem> items = new ArrayList<MenuItem>();

	public ActionMenu(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public Resources getResources() {
		return context.getResources();
	}

	@Override
	public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
		// groupId is not handed to the item, so group ids do not survive.
		MenuItemImpl item = new MenuItemImpl(this, itemId, order, title);
		items.add(item);
		return item;
	}

	@Override
	public MenuItem add(int groupId, int itemId, int order, int titleRes) {
		return add(groupId, itemId, order, context.getString(titleRes));
	}

	@Override
	public MenuItem add(CharSequence title) {
		// Title-only adds use id 0, so several such items share that id and findItem(0) returns
		// the first of them.
		return add(0, 0, 0, title);
	}

	@Override
	public MenuItem add(int titleRes) {
		return add(0, 0, 0, titleRes);
	}

	@Override
	public MenuItem findItem(int id) {
		for (MenuItem item : items) {
			if (item.getItemId() == id) return item;
		}
		return null;
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public MenuItem getItem(int index) {
		return items.get(index);
	}

	@Override
	public void removeItem(int id) {
		// An unknown id gives null from findItem, and removing null from the list changes nothing.
		items.remove(findItem(id));
	}

	@Override
	public void clear() {
		items.clear();
	}

	@Override
	public boolean hasVisibleItems() {
		// True whenever any item exists; the items' own visibility is not checked.
		return !items.isEmpty();
	}

	@Override public SubMenu addSubMenu(CharSequence title) { return null; }
	@Override public SubMenu addSubMenu(int titleRes) { return null; }
	@Override public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) { return null; }
	@Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return null; }
	@Override
	public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
			Intent intent, int flags, MenuItem[] outSpecificItems) { return 0; }
	@Override public void removeGroup(int groupId) {}
	@Override public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {}
	@Override public void setGroupVisible(int group, boolean visible) {}
	@Override public void setGroupEnabled(int group, boolean enabled) {}
	@Override public void close() {}
	@Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return false; }
	@Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return false; }
	@Override public boolean performIdentifierAction(int id, int flags) { return false; }
	@Override public void setQwertyMode(boolean isQwerty) {}
}
