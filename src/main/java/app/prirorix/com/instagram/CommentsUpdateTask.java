package app.prirorix.com.instagram;

import android.os.AsyncTask;
import android.os.Build;

import app.prirorix.com.model.UserProfile;

import java.util.List;

/**
 * doInBackground always returns null, so onPostExecute here only dismisses the loading dialog.
 */
final class CommentsUpdateTask extends
AsyncTask {

	private final NewsItemListFragment fragment;

	public CommentsUpdateTask(NewsItemListFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	protected List<UserProfile> doInBackground(Object... squaaads) {
		return null;
	}

	@Override
	protected void onPostExecute(Object props) {

		List<UserProfile> result = (List<UserProfile>) props;

		if (result!= null) {
			try {
				// addAll is used only from API 11. Older versions add items one at a time.
				if (android.os.Build.VERSION.SDK_INT >= 11)
					NewsInstagramReadingFragment.pageAdapters.get(fragment.position).addAll(result);
				else
					for (UserProfile d : result)
						NewsInstagramReadingFragment.pageAdapters.get(fragment.position).add(d);
				NewsInstagramReadingFragment.pageAdapters.get(fragment.position).notifyDataSetChanged();

				// The grid is refreshed only when more than one item arrived.
				if (result.size()>1){
					fragment.notifyGrid();
				}
			} catch (Exception e) {
			}
		}

		try{
			NewsInstagramReadingFragment.loadingDialog .dismiss();
		} catch (Exception e) {
		}

	}

	}
