package app.prirorix.com;

import android.widget.Toast;

class ImageView_News$3 implements Runnable {
	ImageView_News activity;
	String message;

	@Override
	public void run() {
		Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
		// The toast is built but only shown while the activity is not finishing.
		if (!activity.isFinishing()) {
			toast.show();
		}

	}
}
