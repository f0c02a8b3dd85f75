package app.prirorix.com;

import android.app.Activity;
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
import java.util.Iterator;
import java.util.Set;

/**
 * An {@link ActionBarHelper} that styles a simple custom title bar and adds shortcut buttons for
 * selected menu items.
 */
public final class ActionBarCompatHelper extends ActionBarHelper {

    protected ActionBarCompatHelper(final Activity activity) {
        super(activity);
    }

    /**
     * Ids of menu items that onCreateMenu hides from the options menu and onStop turns into title
     * bar buttons instead, so each such item shows in only one place.
     */
    protected Set<Integer> hiddenMenuItems = new HashSet<Integer>();

    /**
     * The custom title must be requested before the window content is set. Splashbook is skipped
     * here, and onStop skips it too, so the two checks must stay in step.
     */
    @Override
    public final void onStart() {
        // Request the ActionBarCompat features.
    	
    	if(!(activity instanceof Splashbook ))
        activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    }

    @Override
    public final void onStop() {
		// Install the custom title bar.

		if (!(activity instanceof Splashbook)) {
			// Works only because onStart requested FEATURE_CUSTOM_TITLE for this same activity.
			activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.actionbar_compat);

			// Add a symbolic app icon on the left.

			final ViewGroup actionbar = findActionBarGroup();
			if (actionbar != null) {
				// Width 0 with weight 1 makes the title fill whatever space is left between the
				// home button and the item buttons added after it.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.MATCH_PARENT);
				lp.weight = 1;
				// A throwaway menu only hosts the home item, so createActionButton can build a
				// home-styled button from it.
				ActionMenu am = new ActionMenu(activity);
				MenuItemImpl itemHome = new MenuItemImpl(am, android.R.id.home,
						0, activity.getString(R.string.app_name));
				itemHome.setIcon(R.drawable.dexpand);
				createActionButton(itemHome);

				// Add a title.
				TextView title = new TextView(activity, null,
						R.attr.actionbarCompatTitleStyle);
				title.setLayoutParams(lp);
				title.setText(activity.getTitle());
				actionbar.addView(title);
			}

			// Add menu items.
			ActionMenu menu = new ActionMenu(activity);
			// The activity fills a fresh ActionMenu and then prepares it, so it holds the same
			// items as the real options menu.
			activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
			activity.onPrepareOptionsMenu(menu);
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				if (hiddenMenuItems.contains(item.getItemId())) {
					createActionButton(item);
				}
			}
		}
    }

    @Override
    public final boolean onCreateMenu(final Menu menu) {
        // Not using the real actionbar, so hide all those menu items!
        try{
        // findItem returns null for an id missing from this menu; the resulting exception ends the
        // loop and is ignored.
        for (final Iterator<Integer> i = hiddenMenuItems.iterator(); i.hasNext();) {
            menu.findItem(i.next()).setVisible(false);
        }
        }
        catch (Exception e) {

        }
        return true;
    }

    @Override
    protected final void setTitle(final CharSequence title) {
        // Null before onStop installs the title layout, and always null for Splashbook, so the
        // update is skipped then.
        final TextView titleText = (TextView) activity.findViewById(R.id.actionbar_compat_title);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public final MenuInflater wrapMenuInflater(final MenuInflater menuInflater) {
        return new LegacyMenuInflater(hiddenMenuItems, activity, menuInflater);
    }

    /**
     * Locates the {@link ViewGroup} containing the menu items. This is then used by
     * {@link #createActionButton(MenuItem)} when adding new buttons at runtime.
     * 
     * @return the action bar group, or null if it is not present
     */
    private ViewGroup findActionBarGroup() {
        return (ViewGroup) activity.findViewById(R.id.actionbar_compat);
    }

    /**
     * Adds a {@link MenuItem} to the action bar as a button.
     * 
     * @param item
     */
    private View createActionButton(final MenuItem item) {
        final int itemId = item.getItemId();

        ImageButton actionButton = null;
        
        final ViewGroup group = findActionBarGroup();
        if (group != null) {
           	// The home item gets its own style and width; every other item gets the shared button
           	// style.
           	actionButton = new ImageButton(activity, null,
                        itemId == android.R.id.home ? R.attr.actionbarCompatItemHomeStyle
                                : R.attr.actionbarCompatItemStyle);
              
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) activity.getResources()
                        .getDimension(
                                itemId == android.R.id.home
                                        ? R.dimen.actionbar_compat_button_home_width
                                        : R.dimen.actionbar_compat_button_width),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                actionButton.setLayoutParams(lp);
                // A fixed id lets the refresh button be found by id later.
                if (item.getItemId() == R.id.menu_refresh) {
                    actionButton.setId(R.id.actionbar_compat_item_refresh);
                }
                actionButton.setImageDrawable(item.getIcon());
                actionButton.setScaleType(ImageView.ScaleType.CENTER);
                actionButton.setContentDescription(item.getTitle());
                actionButton.setOnClickListener(new MenuItemClickListener(this, item));

                group.addView(actionButton);

                // For the refresh button, add a progress spinner that is hidden by default.
                if (item.getItemId() == R.id.menu_refresh) {
                    final ProgressBar indicator = new ProgressBar(activity, null,
                            R.attr.actionbarCompatProgressIndicatorStyle);
                    final int buttonWidth = activity.getResources().getDimensionPixelSize(
                            R.dimen.actionbar_compat_button_width);
                    final int actionbarHeight = activity.getResources().getDimensionPixelSize(
                            R.dimen.actionbar_compat_height);
                    // The spinner is half a button wide and centred. With a 48px button and a 48px
                    // bar: width 24, side margins 12, top margin 12.
                    final int progressIndicatorWidth = buttonWidth / 2;
                    final LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                            progressIndicatorWidth, progressIndicatorWidth);
                    progressParams.setMargins((buttonWidth - progressIndicatorWidth) / 2,
                            (actionbarHeight - progressIndicatorWidth) / 2,
                            (buttonWidth - progressIndicatorWidth) / 2, 0);
                    indicator.setLayoutParams(progressParams);
                    // GONE takes no space until shown; the id below is how it is found.
                    indicator.setVisibility(View.GONE);
                    indicator.setId(R.id.actionbar_compat_item_refresh_progress);
                    group.addView(indicator);
                }
      
        }
        // Null when the action bar group is not present.
        return actionButton;
    }
}
