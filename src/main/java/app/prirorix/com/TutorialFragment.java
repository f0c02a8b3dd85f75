/*
 * Builds one page of a three-page first-start pager, chosen by the "num" argument that newInstance
 * stores and onCreate reads back. Pages 0 and 1 inflate the presentation and buttons layouts and
 * get a list header with the two tutorial strings. Any other index inflates the confirm layout,
 * whose yes button gets an OkClickListener holding this fragment and the page view. followPager is
 * static and works only on the FirstStart statics (pager, introView, introHidden, closeButton),
 * animating the intro overlay as the pager moves.
 */
package app.prirorix.com;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.fastphotosforfacebook.com.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public final class TutorialFragment extends ListFragment {
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	Integer pageIndex;
	/**
	 * Putting the page index in the arguments Bundle lets the framework restore it when it
	 * re-creates the fragment, and onCreate reads it from there.
	 */
	static TutorialFragment newInstance(int num) {
		TutorialFragment f = new TutorialFragment();
		Bundle args = new Bundle();
		args.putInt("num", num);
		f.setArguments(args);
		return f;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments the fragment falls back to page 0, the presentation layout.
		pageIndex = getArguments() != null ? getArguments().getInt("num") : 0;

		// The loading, empty-URI and failure placeholders are all transparent. RGB_565 uses 2
		// bytes per pixel instead of ARGB_8888's 4, and the fade-in lasts 1000 ms.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(android.R.color.transparent)
		.showImageForEmptyUri(android.R.color.transparent)
		.showImageOnFail(android.R.color.transparent).cacheInMemory(true)
		.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(1000)).build();
	}

	/**
	 * FirstStart must already hold pager, introView and closeButton before this is called, since
	 * every branch dereferences them.
	 */
	static void followPager() {
		ObjectAnimator mobjAnimator;
		ObjectAnimator mobjAnimatorMove;

		// The shared intro overlay follows the pager position on each page change. Reaching page 1
		// hides it, and returning to page 0 restores it. introHidden keeps each transition from
		// running twice.
		if (FirstStart.pager.getCurrentItem() == 1&&!FirstStart.introHidden) {
			// Before Honeycomb the property animators are not available, so the overlay is hidden
			// with no animation.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				mobjAnimator = android.animation.ObjectAnimator.ofFloat(
						FirstStart.introView, "alpha", 0);
				// Example: hiding fades alpha to 0 over 3000 ms while sliding 600 px down over
				// 2000 ms. The AnimatorSet starts both together, so the slide ends a second before
				// the fade.
				mobjAnimator.setDuration(3000);
				mobjAnimatorMove = android.animation.ObjectAnimator.ofFloat(
						FirstStart.introView, "translationY", 0, 600);
				mobjAnimatorMove.setDuration(2000);
				AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.play(mobjAnimatorMove).with(mobjAnimator);
				animatorSet.start();
			} else {
				FirstStart.introView.setVisibility(View.GONE);
			}
			FirstStart.introHidden = true;
			FirstStart.closeButton.setVisibility(View.GONE);
		} else if(FirstStart.pager.getCurrentItem() == 0&&FirstStart.introHidden) {
			// The flag is cleared first, so a second page-0 call does nothing until page 1 hides
			// the overlay again.
			FirstStart.introHidden = false;

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				// The return is quicker: alpha goes from 0 to 1 in 2000 ms while the overlay rises
				// 400 px in 1200 ms.
				mobjAnimator = android.animation.ObjectAnimator.ofFloat(
						FirstStart.introView, "alpha", 0, 1);
				mobjAnimator.setDuration(2000);
				mobjAnimatorMove = android.animation.ObjectAnimator.ofFloat(
						FirstStart.introView, "translationY", 400, 0);
				mobjAnimatorMove.setDuration(1200);
				AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.play(mobjAnimatorMove).with(mobjAnimator);
				animatorSet.start();
			} else {
				FirstStart.introView.setVisibility(View.VISIBLE);
			}
			FirstStart.closeButton.setVisibility(View.VISIBLE);
		}else if(FirstStart.pager.getCurrentItem() == 2){
			FirstStart.closeButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v;

		// pageIndex is unboxed here. onCreate runs before onCreateView and always assigns it, so
		// it is not null.
		if (pageIndex == 0) {
			v = inflater.inflate(R.layout.firststart_presentation, container,
					false);
		} else if (pageIndex == 1) {
			v = inflater.inflate(R.layout.firststart_buttons, container, false);

		} else {
			v = inflater
					.inflate(R.layout.firststart_ok_layout, container, false);

			TextView messageText = (TextView) v.findViewById(R.id.textView2);
			messageText.setText(getActivity().getString(R.string.thatis));

			Button yesButton = (Button)v.findViewById(R.id.yes);
			new AppConfig();

			// The listener keeps the inflated page view so it can read the checkbox when the click
			// happens, not when the view is built.
			yesButton.setOnClickListener(new OkClickListener(TutorialFragment.this,v));
		}

		return v;
	}

	// ==============================================================================================
	// onActivityCreated
	//
	// On the first two pages, adds the tutorial header to the top of the
	// list.
	// ==============================================================================================
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Page 2 has its own confirm layout and gets no header.
		if (pageIndex == 0 || pageIndex == 1) {
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);

			RelativeLayout header;
			header = (RelativeLayout) inflater.inflate(
					R.layout.tutorial_toplist, null, false);
			TextView head = (TextView) header.findViewById(R.id.textView2);

			head.setText(getText(R.string.tutorial_contentone)+"\n"+
					getText(R.string.tutorial_contenttwo));

			getListView().addHeaderView(header);
			// Set after the header is added, so the list wraps it and shows it.
			setListAdapter(null);
		}
	}
}
