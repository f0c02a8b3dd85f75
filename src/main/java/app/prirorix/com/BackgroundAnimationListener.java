/*
 * Cycles the splash activity's background image. Each time the animation ends, it loads the next
 * numbered image into the same view and starts the animation on it again, so the sequence keeps
 * looping until the activity is finishing.
 */
package app.prirorix.com;

import android.view.animation.Animation;

final class BackgroundAnimationListener implements Animation.AnimationListener {

	final Splashbook activity;

	BackgroundAnimationListener(Splashbook activity) {
		this.activity = activity;
	}
	
	public final void onAnimationEnd(Animation animation) {
		
			if (!activity.isFinishing()) {
				// The index wraps back to 1 once it reaches 19, and single digits get a leading
				// zero; index 7 becomes "07", which gives bkg07.jpg.
				if (activity.backgroundIndex >= 19)
					activity.backgroundIndex = 1;

				String leadingZero = "";
				if (activity.backgroundIndex < 10) {
					leadingZero = leadingZero + "0";
				}
				String fileToShow = leadingZero + activity.backgroundIndex.toString();

				String imageUrl = "http://backgrounds.example/fastphotos/bkg"
						+ fileToShow + ".jpg";
				activity.imageLoader
						.displayImage(activity.urlPrefix + imageUrl, activity.backgroundImage,
								activity.displayOptions);
				activity.backgroundIndex++;
				activity.backgroundImage.startAnimation(animation);
			}

	}

	public final void onAnimationRepeat(Animation animation) {
		
	}

	public final void onAnimationStart(Animation animation) {
		
	}
}
