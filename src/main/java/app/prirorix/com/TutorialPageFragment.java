/*
 * Builds one page of the tutorial pager from the page number stored in its arguments. Page 0 is a
 * list: a header holding two joined help strings sits above the tutorial titles, and clicking a
 * row moves the pager. Every other page shows one to three screenshots, loaded by the shared image
 * loader from a folder chosen by page number, and the unused image views are hidden. onCreate
 * reads the number, onCreateView inflates the matching layout and keeps the image views, and
 * onActivityCreated fills them.
 */
package app.prirorix.com;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.fastphotosforfacebook.com.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public final class TutorialPageFragment extends ListFragment {
	/**
	 * Boxed page index read from the "num" argument; 0 selects the list page and 1 to 19 select
	 * the screenshot pages.
	 */
	Integer pageNumber;	
	/**
	 * These are bound only for nonzero pages, in onCreateView; on page 0 they stay null.
	 */
	ImageView firstImage, secondImage, thirdImage;
	DisplayImageOptions imageOptions;
	ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Stores the position under "num" in the arguments bundle, so it survives re-creation of the
	 * fragment.
	 */
	static TutorialPageFragment newInstance(int num) {
		TutorialPageFragment f = new TutorialPageFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("num", num);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageNumber = getArguments() != null ? getArguments().getInt("num")
				: 0;
		// Empty or failed loads show transparent, and images are cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.download)
				.showImageForEmptyUri(android.R.color.transparent)
				.showImageOnFail(android.R.color.transparent)
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(2000)).build(); //durata animazione 2 sec
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View result;
	
			if (pageNumber == 0) {
				result = inflater.inflate(R.layout.tutorial_presentation, container, false);
				} else {

				// Every screenshot page shares this layout with three image views, and
				// onActivityCreated decides which of them stay visible.
				result = inflater.inflate(R.layout.tutorial_zero, container, false);
				firstImage = (ImageView) result.findViewById(R.id.imageViewTutorial0);
				secondImage = (ImageView) result.findViewById(R.id.imageViewTutorial1);
				thirdImage = (ImageView) result.findViewById(R.id.imageViewTutorial2);
				
				}
		

		return result;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (pageNumber == 0) {
					
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout headerLayout = (RelativeLayout)inflater.inflate(R.layout.tutorial_toplist, null, false);
			TextView tutorialText = (TextView) headerLayout.findViewById(R.id.textView2);
			setListAdapter(null);				
			tutorialText.setText(getText(R.string.tutorial_contentone)+"\n"+getText(R.string.tutorial_contenttwo));
			// The header is added before the titles adapter is set, because ListView before API 19
			// rejects headers added after an adapter.
			getListView().addHeaderView(headerLayout);
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(getActivity(), R.layout.textviewlist, Tutorial.titles);
			setListAdapter(adapter);
			adapter.notifyDataSetChanged();
			getListView().setOnItemClickListener(new TutorialItemClickListener(this));
		
		} else {
			String pageImg = "";
			// Maps pages 1 to 19 onto a folder name; any other number leaves the name empty.
			switch (pageNumber) {
			case 1:
				pageImg = "chat";
				break;
			case 2:
				pageImg = "checkin";
				break;
			case 3:
				pageImg = "events";
				break;
			case 4:
				pageImg = "friendslist";
				break;
			case 5:
				pageImg = "lists";
				break;
			case 6:
				pageImg = "createnewlist";
				break;
			case 7:
				pageImg = "loginlogout";
				break;
			case 8:
				pageImg = "privatemessage";
				break;
			case 9:
				pageImg = "mioprofilo";
				break;
			case 10:
				pageImg = "photosave";
				break;
			case 11:
				pageImg = "tagphoto";
				break;
			case 12:
				pageImg = "uploadphoto";
				break;
			case 13:
				pageImg = "search";
				break;
			case 14:
				pageImg = "settings";
				break;
			case 15:
				pageImg = "shareviapp";
				break;
			case 16:
				pageImg = "shareviafast";
				break;
			case 17:
				pageImg = "updatestatus";
				break;
			case 18:
				pageImg = "wallfastbutton";
				break;
			case 19:
				pageImg = "wallstory";
				break;
			}

			// The first image always loads; page 3, for example, gives the events folder's
			// 0tutorial.jpg behind Tutorial.urlPrefix.
			imageLoader.displayImage(Tutorial.urlPrefix
					+ "https://storage.example/fastbkgs/tutorial/" + pageImg
					+ "/0tutorial.jpg", firstImage, imageOptions);

			// Pages 1, 6, 7 and 19 are the only ones missing from this list, so only they show a
			// second image.
			if (pageNumber == 2 || pageNumber == 3 || pageNumber == 4
					|| pageNumber == 5 || pageNumber == 8 || pageNumber == 9
					|| pageNumber == 10 || pageNumber == 11 || pageNumber == 12
					|| pageNumber == 13 || pageNumber == 14 || pageNumber == 15
					|| pageNumber == 16 || pageNumber == 17 || pageNumber == 18) {

				secondImage.setVisibility(View.GONE);
				
				} else {
				
				secondImage.setVisibility(View.VISIBLE);
				imageLoader.displayImage(Tutorial.urlPrefix
						+ "https://storage.example/fastbkgs/tutorial/" + pageImg
						+ "/1tutorial.jpg", secondImage, imageOptions);
			
			}

			// Page 6 alone shows a third image, which makes it the only page with three.
			if (pageNumber == 6) {
				thirdImage.setVisibility(View.VISIBLE);

				imageLoader.displayImage(Tutorial.urlPrefix
						+ "https://storage.example/fastbkgs/tutorial/" + pageImg
						+ "/2tutorial.jpg", thirdImage, imageOptions);

			} else {
				
				thirdImage.setVisibility(View.GONE);
			
			}	
		}
	}
}
