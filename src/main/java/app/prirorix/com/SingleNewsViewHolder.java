/*
 * Plain holder for one news row's views; every field stays null until assigned.
 */
package app.prirorix.com;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches a row's child views in its tag so recycled rows skip findViewById.
 */
final class SingleNewsViewHolder {

	public TextView nameView;
	public TextView summaryView;
	public TextView timeView;
	public ImageView iconView;
	public ImageView pictureView;
	public LinearLayout infoBox;
	
	public SingleNewsViewHolder(){
		
	}
}
