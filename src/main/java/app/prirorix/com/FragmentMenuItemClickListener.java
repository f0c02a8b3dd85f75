/*
 * Links a button built by ActionBarCompat to the activity's own menu handling. Each click passes
 * the stored item to onMenuItemSelected with the options-panel feature id, so the activity treats
 * it like an options menu tap.
 */
package app.prirorix.com;

import android.view.MenuItem;
import android.view.View;
import android.view.Window;

/**
 * Forwards a view click to the compat action bar callback as a menu selection from the options
 * panel.
 */
final class FragmentMenuItemClickListener implements View.OnClickListener {
    private final MenuItem item;
    final ActionBarCompat helper;

    FragmentMenuItemClickListener(ActionBarCompat actionBarCompat, MenuItem menuItem) {
        this.helper = actionBarCompat;
        this.item = menuItem;
    }

    @Override
    public final void onClick(View v) {
        helper.activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, this.item);
    }
}
