/*
 * Action bar helper for support-library FragmentActivity hosts; it keeps the menu given to
 * prepareMenu, then returns what the parent helper's preparation returns.
 */
package app.prirorix.com;

import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;

public class FragmentActionBarHelper extends FragmentActivityActionBarHelper {

    private Menu menu;
    private View view = null;

    protected FragmentActionBarHelper(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final boolean prepareMenu(Menu menu) {
        this.menu = menu;
        return super.prepareMenu(menu);
    }
}
