// Small working replacement for the colour picker library's dialog: three SeekBars (tags "red",
// "green", "blue") and a preview swatch, built in code; OK (the positive button) hands the opaque
// colour to the listener's onOk(int). show() shows the dialog and returns it.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {
	private final Context context;
	private final OnAmbilWarnaListener listener;
	private final SeekBar[] bars = new SeekBar[3];
	private final View swatch;

	public AmbilWarnaDialog(Context context, int initialColor, OnAmbilWarnaListener listener) {
		this.context = context;
		this.listener = listener;
		swatch = new View(context);
		int[] start = { Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor) };
		String[] tags = { "red", "green", "blue" };
		for (int n = 0; n < 3; n++) {
			bars[n] = new SeekBar(context);
			bars[n].setMax(255);
			bars[n].setProgress(start[n]);
			bars[n].setTag(tags[n]);
			bars[n].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
					swatch.setBackgroundColor(color());
				}

				public void onStartTrackingTouch(SeekBar bar) {
				}

				public void onStopTrackingTouch(SeekBar bar) {
				}
			});
		}
		swatch.setBackgroundColor(color());
	}

	int color() {
		return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
	}

	public AlertDialog show() {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 120);
		for (SeekBar bar : bars) {
			layout.addView(bar);
		}
		return new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onOk(color());
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
