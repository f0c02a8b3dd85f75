/*
 * Emulates an action bar in the custom title area of activities other than Hackbook, which get no
 * title at all. onStart requests the window feature. onStop installs the title layout and fills it
 * with a home button, a title and one button per menu item whose id is in hiddenMenuIds.
 * prepareMenu hides those same items from the options menu, and wrapMenuInflater hands the set to
 * LegacyMenuInflater, so a listed item shows as a button rather than a menu entry.
 */
package app.prirorix.com;

import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.fastphotosforfacebook.com.R;

import java.util.HashSet;
import java.util.Set;

public final class ActionBarCompat extends FragmentActivityActionBarHelper {
	/**
	 * Ids of menu items shown as action bar buttons instead of in the options menu; the same set
	 * object is passed to every LegacyMenuInflater this helper creates.
	 */
	protected Set < Integer > hiddenMenuIds = new HashSet < Integer > ();

	protected ActionBarCompat(FragmentActivity activity) {
		super(activity);
	}

	@Override
		public final void onStart() {
			// Android requires window features to be requested before the content view is set, so
			// this must run before the activity's layout is installed.
			if (!(activity instanceof Hackbook))
				activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			else activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}

	@Override
		public final void onStop() {
			if (activity instanceof Hackbook) return;

			activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.actionbar_compat);

			// find the custom action bar container
			ViewGroup customActionBarView = findActionBarGroup();

			// If the layout has no actionbar_compat container, no home button or title is added,
			// and addActionBarItem returns null for every later button too.
			if (customActionBarView != null) {
				// layout params for the title view
				LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
				// Zero width with weight 1 lets the title fill whatever space the buttons leave.
				lp2.weight = 1;

				// home icon
				ActionMenu activityMenu = new ActionMenu(activity);
				MenuItemImpl home = new MenuItemImpl(activityMenu, android.R.id.home, 0, activity.getString(R.string.app_name));
				home.setIcon(R.drawable.dexpand);
				addActionBarItem(home);

				// add title view
				TextView tv = new TextView(activity, null, R.attr.actionbarCompatTitleStyle);
				tv.setLayoutParams(lp2);
				tv.setText(activity.getTitle());
				customActionBarView.addView(tv);
			}


			// add the menu items listed in hiddenMenuIds as action bar buttons
			ActionMenu actionMenu = new ActionMenu(activity);
			// The menu is built into a throwaway ActionMenu through the activity's own menu
			// callbacks, so the buttons go through the same creation and preparation as the
			// options menu.
			activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, actionMenu);
			activity.onPrepareOptionsMenu(actionMenu);
			for (int i = 0; i < actionMenu.size(); i++) {
				MenuItem item = actionMenu.getItem(i);
				if (hiddenMenuIds.contains(item.getItemId())) addActionBarItem(item);
			}
			return;
		}

	@Override
		public final boolean prepareMenu(Menu menu) {
			try {
				// An id absent from the menu gives a null item, which is skipped.
				for (Integer menuId: hiddenMenuIds) {
					MenuItem mi = menu.findItem(menuId);
					if (mi != null) mi.setVisible(false);
				}
			} catch (Exception e1) {}
			return true;
		}

	@Override
		protected final void setTitle(CharSequence title) {
			TextView tv = (TextView) activity.findViewById(R.id.actionbar_compat_title);
			if (tv != null) tv.setText(title);
		}

	@Override
		public final MenuInflater wrapMenuInflater(MenuInflater inflater) {
			return new LegacyMenuInflater(hiddenMenuIds, activity, inflater);
		}

	private ViewGroup findActionBarGroup() {
		return (ViewGroup) activity.findViewById(R.id.actionbar_compat);
	}

	/**
	 * Add a new item into Action Bar
	 */
	private View addActionBarItem(MenuItem item) {
		int itemId = item.getItemId();

		ViewGroup actionbar = findActionBarGroup();
		if (actionbar == null) return null;

		ImageButton b = new ImageButton(activity, null,
		itemId == android.R.id.home ?
		R.attr.actionbarCompatItemHomeStyle : R.attr.actionbarCompatItemStyle);
		b.setLayoutParams(new ViewGroup.LayoutParams((int) activity.getResources().getDimension(
			itemId == android.R.id.home ? R.dimen.actionbar_compat_button_home_width : R.dimen.actionbar_compat_button_width), ViewGroup.LayoutParams.MATCH_PARENT));
		// A fixed id makes the refresh button findable by id; the progress bar below gets its own
		// id the same way.
		if (itemId == R.id.menu_refresh) b.setId(R.id.actionbar_compat_item_refresh);
		b.setImageDrawable(item.getIcon());
		b.setScaleType(ImageView.ScaleType.CENTER);
		b.setContentDescription(item.getTitle());
		b.setOnClickListener(new FragmentMenuItemClickListener(this, item));
		actionbar.addView(b);

		// the refresh menu item also gets a hidden progress indicator
		if (item.getItemId() == R.id.menu_refresh) {
			ProgressBar indicator = new ProgressBar(activity, null, R.attr.actionbarCompatProgressIndicatorStyle);
			int buttonWidth = activity.getResources().getDimensionPixelSize(R.dimen.actionbar_compat_button_width);
			int actionbarH = activity.getResources().getDimensionPixelSize(R.dimen.actionbar_compat_height);
			// The indicator is a square half a button wide, centred by margins: with a 56 px
			// button and a 48 px bar it is 28 px, with 14 px side margins and a 10 px top margin.
			int progressH = buttonWidth / 2;
			LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(progressH,
			progressH);
			progressParams.setMargins((buttonWidth - progressH) / 2, (actionbarH - progressH) / 2, (buttonWidth - progressH) / 2, 0);
			indicator.setLayoutParams(progressParams);
			indicator.setVisibility(View.GONE);
			indicator.setId(R.id.actionbar_compat_item_refresh_progress);
			actionbar.addView(indicator);
		}

		return b;
	}
}
