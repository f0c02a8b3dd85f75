package app.prirorix.com;

import android.view.MenuItem;
import android.view.View;

/**
 * Forwards a view click to the compat action bar callback as a menu selection with feature id 0.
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
        helper.activity.onMenuItemSelected(0, this.item);
    }
}
