/*
 * Binds a list of UserProfile rows to list-item views. getView inflates one of two row layouts,
 * caches its child views in a SingleNewsViewHolder kept as the view's tag, and on every call
 * rebinds the text, the links and two images loaded asynchronously through the shared ImageLoader
 * using the rounded options built in the constructor. Taps on the name or the icon open a profile
 * screen through the two listener classes, which read this adapter's context.
 */
package app.prirorix.com;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prirorix.com.model.UserProfile;
import app.fastphotosforfacebook.com.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public final class NewsAdapter extends ArrayAdapter {

	private List<UserProfile> items = new ArrayList<UserProfile>();
	ImageLoader imageLoader = ImageLoader.getInstance();
	Context context;
	private LayoutInflater inflater;
	private Dialog dialog;
	private boolean expanded;
	private int layoutMode;
	private String likeText;
	private String dislikeText;
	
	public NewsAdapter(Context context, List<UserProfile> items,Dialog dialog ,int mode) {
		super(context, R.layout.singlenews_list_item, items);
		this.context = context;
		// The superclass and this field get the same caller list object, so getCount and getItemAt
		// read whatever that list holds at the time.
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.dialog = dialog;
		this.layoutMode = mode;
		if(dialog == null){
			 new Dialog(context, R.style.PauseDialog);
		}			
		expanded = false;
		likeText = context.getString(R.string.news_like);
		dislikeText = context.getString(R.string.news_dislike);
		
		// Loading shows a download icon; a null or empty URI or a failed load shows transparent;
		// bitmaps are cached in memory and on disk, drawn with a 90 px corner radius and decoded
		// as RGB_565, which uses 2 bytes per pixel rather than 4.
		displayOptions = new DisplayImageOptions.Builder()
		 .showImageOnLoading(R.drawable.ic_download) 
		 .showImageForEmptyUri(android.R.color.transparent) 
		 .showImageOnFail(android.R.color.transparent)
	     .cacheInMemory(true) 
	     .cacheOnDisk(true) 
	     .displayer(new RoundedBitmapDisplayer(90))
	     .bitmapConfig(Bitmap.Config.RGB_565)
	     .build();
		
	}
	
	
	public final int getCount() {
		int numItems = 0;
		// If items is null the size call throws and the catch leaves the count at 0, so the list
		// shows as empty.
		try {
			numItems = items.size();
		} catch (Exception e) {
		}
        return numItems;
	}
	
	
	public final Object getItem(int position) {
		return this.getItemAt(position);
	}

	private UserProfile getItemAt(int position) {
		return items.get(position);
	}
	
	DisplayImageOptions displayOptions;
	
	public final View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		SingleNewsViewHolder holder = null;
		final UserProfile item = getItemAt(position);
		if (convertView == null) {
			view = null;
			// The white-font layout is used only while expanded is false and layoutMode is 0; mode
			// 1, for example, gets the standard layout.
			if(expanded || layoutMode != 0)
				view = inflater.inflate(R.layout.singlenews_list_item, null);	
			else
				view = inflater.inflate(R.layout.singlenews_list_item_whitefont, null);		
			SingleNewsViewHolder newHolder = new SingleNewsViewHolder();
			newHolder.nameView = (TextView) view.findViewById(R.id.whos);
			newHolder.timeView = (TextView) view.findViewById(R.id.times);
			newHolder.summaryView = (TextView) view.findViewById(R.id.summarys);
			newHolder.iconView = (ImageView) view.findViewById(R.id.news_iconb);
			newHolder.pictureView = (ImageView) view.findViewById(R.id.imageViewPicture);
			newHolder.infoBox = (LinearLayout) view.findViewById(R.id.whostimesbox);
			// The holder lives in the tag so a recycled convertView skips the findViewById lookups
			// below.
			view.setTag(newHolder);
			holder = newHolder;
		} else {
			view = convertView;
			holder = (SingleNewsViewHolder) view.getTag();
		}
			
		// The info box needs more than two characters: "ab" hides it, "abc" shows it with a name
		// tap that opens the profile.
		if(item.phone != null && item.phone.length() > 2){
			holder.nameView.setText(item.phone);
			holder.infoBox.setVisibility(View.VISIBLE);
			holder.nameView.setOnClickListener(new ProfileNameClickListener(this, item));
		}else
			holder.infoBox.setVisibility(View.GONE);
		
		holder.summaryView.setText(item.city);
		// Turns web addresses, email addresses and phone numbers in the summary text into tappable
		// links.
		Linkify.addLinks(holder.summaryView, Linkify.ALL);
		holder.timeView.setText(item.email);
		
		// Each branch sets visibility so a recycled row never keeps the previous item's picture
		// showing.
		if(item.status != null){
			holder.pictureView.setVisibility(View.VISIBLE);
			imageLoader.displayImage(item.status,holder.pictureView,displayOptions);	
			holder.pictureView.setOnClickListener(new RowPhotoClickListener(this, item));
		}else
			holder.pictureView.setVisibility(View.GONE);
		
		if(item.bio != null) {
			imageLoader.displayImage(item.bio,holder.iconView,displayOptions);		
			holder.iconView.setOnClickListener(new ProfileIconClickListener(this, item));
		} else {
			// A recycled row drops the previous icon (the empty-URI image) and its profile tap.
			imageLoader.displayImage(null, holder.iconView, displayOptions);
			holder.iconView.setOnClickListener(null);
		}
		return view;
	}
	
	

}
