/*
 * Final concrete subclass that only passes its FragmentActivity to FragmentActionBarHelper.
 */
package app.prirorix.com;

import android.support.v4.app.FragmentActivity;

public final class FragmentActionBarHelperImpl extends
		FragmentActionBarHelper {
	protected FragmentActionBarHelperImpl(FragmentActivity act) {
		super(act);
	}
}
