/*
 * Groups an image, a label and a container view in one holder.
 */
package app.prirorix.com;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView image;
	TextView label;
	View container;
}
