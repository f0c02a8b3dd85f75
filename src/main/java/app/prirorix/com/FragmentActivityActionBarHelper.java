/*
 * Base type the activity talks to for its action bar. The activity gets an instance through
 * create, which picks a subclass by SDK level, and then forwards its start, stop, menu
 * preparation, menu inflater and title calls to it. Subclasses override only the calls they need.
 */
package app.prirorix.com;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;

public abstract class FragmentActivityActionBarHelper {
	/**
	 * ICS and newer get FragmentActionBarHelperImpl, Honeycomb up to ICS gets
	 * FragmentActionBarHelper, and anything older gets ActionBarCompat.
	 */
	public static FragmentActivityActionBarHelper create(FragmentActivity act) {

		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? new FragmentActionBarHelperImpl(
				act) : Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? new FragmentActionBarHelper(
				act) : new ActionBarCompat(act);
	}
	
	protected FragmentActivityActionBarHelper(FragmentActivity fragAct) {
		activity = fragAct;
	}

	/**
	 * The default hooks do nothing, and prepareMenu reports true.
	 */
	public void onStart() {
	}

	public void onStop() {
	}

	public boolean prepareMenu(Menu menu) {
		return true;
	}

	public MenuInflater wrapMenuInflater(MenuInflater inflater) {
		return inflater;
	}
	
	/**
	 * ActionBarCompat's click listener reads this to deliver menu selections back to the activity.
	 */
	protected FragmentActivity activity;


	protected void setTitle(CharSequence title) {
	}
}
