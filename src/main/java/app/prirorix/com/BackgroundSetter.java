package app.prirorix.com;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.fastphotosforfacebook.com.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Sets an ImageView's background from the "background" preference, which defaults to 5 (plain
 * white). Values 0 and 5 use colour resources, 1 to 4 load an image through Universal Image
 * Loader, and 6 to 9 clear the image and show the "bkgcolor" colour. Any other value leaves the
 * view unchanged.
 */
public final class BackgroundSetter {
	public static void applyBackground(ImageLoader mImageLoader,
	ImageView mView, SharedPreferences prefs) {
		Integer background = prefs.getInt("background", 5);
		// While loading, and for an empty URI, a grey placeholder shows. Images are cached in
		// memory and on disc and decoded as RGB_565, which drops alpha to halve memory per pixel
		// compared with ARGB_8888.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.color.greymiddle)
		.showImageForEmptyUri(R.color.greymiddle).cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		if (background == null) background = 5;
		switch (background) {
			case 0:
				mView.setImageResource(R.color.greyscuro);
				break;
			case 1:
				try {
					String uri = prefs
						.getString("backgrounduri", null);
					// With no stored URI nothing is displayed; if display throws, a built-in
					// drawable is used instead.
					if (uri != null)
						mImageLoader.displayImage(uri, mView, options);
				} catch (Exception e) {
					mView.setImageResource(R.drawable.sfondosemplice);
				}
				break;
			case 2:
				try {
					String uri = prefs
						.getString("backgroundurl",
						"https://files.example/backgrounds/1.jpg");
					mImageLoader.displayImage(uri, mView, options);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:
				mImageLoader.displayImage(
					"https://files.example/backgrounds/afiori.jpg",
					mView, options);
				break;
			case 4:
				mImageLoader.displayImage(
					"https://files.example/backgrounds/afrutta.jpg",
					mView, options);
				break;
			case 5:
				mView.setImageResource(android.R.color.white);
				break;
			case 6:
				mView.setImageResource(android.R.color.transparent);
				mView.setBackgroundColor(prefs.getInt(
					"bkgcolor", -1));
				break;
			case 7:
				mView.setImageResource(android.R.color.transparent);
				mView.setBackgroundColor(prefs.getInt(
					"bkgcolor", -1));
				break;
			case 8:
				mView.setImageResource(android.R.color.transparent);
				mView.setBackgroundColor(prefs.getInt(
					"bkgcolor", -1));
				break;
			case 9:
				mView.setImageResource(android.R.color.transparent);
				mView.setBackgroundColor(prefs.getInt(
					"bkgcolor", -1));
				break;
		}
	}
}
