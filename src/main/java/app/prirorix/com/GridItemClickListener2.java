package app.prirorix.com;

import android.view.View;
import android.widget.AdapterView;

/**
 * Set on the likes grid in LikesDialogTask; taps on items do nothing.
 */
final class GridItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final LikesDialogTask parent;
	GridItemClickListener2(final LikesDialogTask pane)
	{
		this.parent = pane;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		  }
}
