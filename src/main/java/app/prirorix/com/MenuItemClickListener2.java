package app.prirorix.com;

import android.view.MenuItem;
import android.view.View;

/**
 * Forwards a view click to the compat action bar callback as a menu selection with feature id 0.
 */
final class MenuItemClickListener2 implements View.OnClickListener {
    private final MenuItem item;
    final ActionBarCompat fragment;

    MenuItemClickListener2(ActionBarCompat actionBarCompat, MenuItem menuItem) {
        this.fragment = actionBarCompat;
        this.item = menuItem;
    }

    @Override
    public final void onClick(View v) {
        fragment.activity.onMenuItemSelected(0, this.item);
    }
}
