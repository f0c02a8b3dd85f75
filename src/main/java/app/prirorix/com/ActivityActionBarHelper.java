/*
 * Action bar helper for a plain Activity that keeps the menu given to onCreateMenu, then lets the
 * parent helper handle it.
 */
package app.prirorix.com;

import android.app.Activity;
import android.view.Menu;
import android.view.View;

public class ActivityActionBarHelper extends ActionBarHelper {
	private Menu menu;
	private View view = null;

	protected ActivityActionBarHelper(Activity act) {
		super(act);
	}

	@Override
	public final boolean onCreateMenu(Menu programMenu) {
		menu = programMenu;
		return super.onCreateMenu(programMenu);
	}
}
