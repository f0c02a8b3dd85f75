/*
 * Implements Android's MenuItem for items held by an ActionMenu, storing only the id, order,
 * title, condensed title, icon and enabled flag. Title and icon resource ids are resolved through
 * the owning menu's context and resources, so the menu given to the constructor must supply those.
 * The icon is kept either as a drawable or as a resource id, never both. The rest of the interface
 * gives fixed answers: items report visible, not checkable and without group, submenu, intent or
 * action view, and those setters discard their arguments.
 */
package app.prirorix.com;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class MenuItemImpl implements MenuItem {
	private final int itemId;
	private final int order;
	/**
	 * Owning menu, which supplies the context and resources that resolve title and icon resource
	 * ids.
	 */
	private ActionMenu menu;
	private CharSequence title;
	private CharSequence titleCondensed;
	private Drawable icon;
	/**
	 * Zero marks no icon resource, and getIcon resolves only non-zero ids.
	 */
	private int iconResId = 0;
	private boolean enabled = true;
	
	public MenuItemImpl(ActionMenu menu, int itemId, int order, CharSequence title) {
		this.menu = menu;
		this.itemId = itemId;
		this.order = order;
		this.title = title;
	}
	
	@Override
	public final int getItemId() {
		return itemId;
	}
	
	@Override
	public final int getOrder() {
		return order;
	}
	
	@Override
	public final MenuItem setTitle(CharSequence title) {
		this.title = title;
		return this;
	}
	
	@Override
	public final MenuItem setTitle(int titleRes) {
		// Looks the string up through the menu's context, then stores it through the CharSequence
		// overload.
		return setTitle(menu.getContext().getString(titleRes));
	}
	
	@Override
	public final CharSequence getTitle() {
		return title;
	}
	
	@Override
	public final MenuItem setTitleCondensed(CharSequence title) {
		titleCondensed = title;
		return this;
	}
	
	@Override
	public final CharSequence getTitleCondensed() {
		// Falls back to the full title until a non-null condensed title is set.
		return titleCondensed != null ? titleCondensed : title; 
	}
	
	@Override
	public final MenuItem setIcon(Drawable icon) {
		// Zeroing the id leaves only the drawable set; setIcon(int) clears the drawable in the
		// same way.
		iconResId = 0;
		this.icon = icon;
		return this;
	}
	
	@Override
	public final MenuItem setIcon(int iconRes) {
		icon = null;
		this.iconResId = iconRes;
		return this;
	}
	
	@Override
	public final Drawable getIcon() {
		// A set drawable wins. Otherwise a non-zero id is loaded from the menu's resources on each
		// call, with no caching, and with neither the result is null.
		return icon != null ? icon : (iconResId != 0 ? menu.getResources().getDrawable(iconResId) : null);
	}
	
	@Override
	public final MenuItem setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}
	
	@Override
	public final boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * From here on nothing is stored: getters give fixed answers and setters discard their
	 * arguments.
	 */
	@Override public boolean isVisible() { return true; }
	@Override public MenuItem setVisible(boolean visible) { return this; }
	@Override public boolean isCheckable() { return false; }
	@Override public MenuItem setCheckable(boolean checkable) { return this; }
	@Override public MenuItem setChecked(boolean checked) { return this; }
	@Override public boolean isChecked() { return false; }
	@Override
	public char getAlphabeticShortcut() { return 0; }

	@Override
	public int getGroupId() { return 0; }
	@Override
	public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
	@Override
	public char getNumericShortcut() { return 0; }

	@Override
	public SubMenu getSubMenu() { return null; }
	@Override
	public boolean hasSubMenu() { return false; }
	@Override
	public Intent getIntent() { return null; }
	@Override
	public android.view.MenuItem setIntent(Intent intent) { return this; }
	@Override
	public android.view.MenuItem setNumericShortcut(char numericChar) { return this; }
	@Override
	public android.view.MenuItem setAlphabeticShortcut(char alphaChar) { return this; }
	@Override
	public android.view.MenuItem setShortcut(char numericChar, char alphaChar) { return this; }
	@Override
	public android.view.MenuItem setOnMenuItemClickListener(
			android.view.MenuItem.OnMenuItemClickListener menuItemClickListener) { return this; }
	@Override
	public void setShowAsAction(int actionEnum) {}
	@TargetApi(14) @Override
	public MenuItem setShowAsActionFlags(int actionEnum) { return null; }
	@Override
	public android.view.MenuItem setActionView(View view) { return this; }
	@Override
	public android.view.MenuItem setActionView(int resId) { return this; }
	@TargetApi(14) @Override
	public View getActionView() { return null; }
	@TargetApi(14) @Override
	public ActionProvider getActionProvider() { return null; }
	@TargetApi(14) @Override
	public android.view.MenuItem setActionProvider(ActionProvider actionProvider) { return this; }
	@TargetApi(14) @Override
	public boolean expandActionView() { return false; }
	@TargetApi(14) @Override
	public boolean collapseActionView() { return false; }
	@TargetApi(14) @Override
	public boolean isActionViewExpanded() { return false; }
	@TargetApi(14) @Override
	public android.view.MenuItem setOnActionExpandListener(OnActionExpandListener listener) { return this; }
}
