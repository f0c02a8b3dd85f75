/*
 * Fills a list with Option rows, each showing a picture loaded from the option's extra field and,
 * when long enough, a caption from its value. Construction also resets the shared
 * Utility.imageSettings state and points it at the new adapter, so only the most recently built
 * adapter is tracked there. getView reuses recycled rows through a ViewHolder tag and hands each
 * image view to the shared ImageLoader with one set of display options.
 */
package app.prirorix.com;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.prirorix.com.model.Option;
import app.fastphotosforfacebook.com.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

public final class PeopleAdapter extends ArrayAdapter {
	private LayoutInflater inflater;
	private List<Option> people = new ArrayList<Option>();
	private Context context;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;

	public PeopleAdapter(Context context, List<Option> values) {
		super(context, R.layout.peoplechild, values);
		// imageSettings is created on first use, then its pending and loaded sets and its count
		// are emptied, so state left by an earlier adapter is dropped.
		if (Utility.imageSettings == null)
			Utility.imageSettings = new AdapterState();
		
		Utility.imageSettings.adapter = this;
		Utility.imageSettings.pendingItems.clear();
		Utility.imageSettings.count = 0;
		Utility.imageSettings.loadedItems.clear();
		
		inflater = LayoutInflater.from(context);
 		this.context = context;
 		// The caller's list is kept as given, so getCount and getView read the same list the base
 		// adapter was built with.
 		people = values;
 		
		// Rows show ic_download while loading and stay transparent for an empty URI or a failed
		// load; bitmaps are cached in memory and on disk and decoded as RGB_565, two bytes per
		// pixel with no alpha.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_download).showImageForEmptyUri(android.R.color.transparent)
				.showImageOnFail(android.R.color.transparent).cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	@Override
	public int getCount() {
		return people.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getPerson(position);
	}

	private Option getPerson (int position) {
		return people.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.peoplechild, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.imageAlbum);
			holder.label = (TextView) convertView.findViewById(R.id.textAlbum);
			holder.container = convertView.findViewById(R.id.textBkg);			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Option person = this.getPerson(position);
		ImageViewAware imageViewAware = new ImageViewAware(holder.image, false);
		imageLoader.displayImage(person.extra, imageViewAware, displayOptions);		
		// Captions of one character or none are hidden with their background: "Al" is shown, "A"
		// is hidden.
		if (person.value.length() > 1) {
			holder.label.setText(person.value);
			holder.container.setVisibility(View.VISIBLE);
			holder.label.setVisibility(View.VISIBLE);
		} else {
			holder.container.setVisibility(View.GONE);
			holder.label.setVisibility(View.GONE);
		}
		return convertView;
	}
}
