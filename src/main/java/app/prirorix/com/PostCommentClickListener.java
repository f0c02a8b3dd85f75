package app.prirorix.com;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.fastphotosforfacebook.com.R;

/**
 * Handles the post-comment button of the reading screen: it moves the shared cursor to the pager's
 * current page. For posts of type "F" it gathers the comment text and any chosen image into a
 * Bundle, hides the panel and shows a wait dialog; other types get a toast. The keyboard is hidden
 * in both cases, and any exception ends the handler quietly.
 */
final class PostCommentClickListener implements View.OnClickListener {
	final newsCursorReadingFragment fragment;

	PostCommentClickListener(newsCursorReadingFragment reader)
	{
		fragment = reader;
	}

	@Override
	public final void onClick(View view) {
		try {
			fragment.currentPage = fragment.pager.getCurrentItem();
			fragment.cursor.moveToPosition(fragment.currentPage);
			fragment.postId = fragment.cursor.getString(fragment.cursor.getColumnIndex("_id"));
			String type = fragment.cursor.getString(fragment.cursor.getColumnIndex("newstype"));
			if (type.equals("F")) {
				int splitposition =
				fragment.postId.indexOf(
				'#');
				// Keeps only the part after the first '#': "12#34" gives "34"; a '#' at index 0,
				// or no '#', leaves the id whole.
				if (splitposition > 0) fragment.postId = fragment.postId.substring(splitposition + 1);
				Bundle params = new Bundle();
				params.putString("message", fragment.commentEditText.getText().toString());
				if (fragment.imageUri != null) {
					params.putByteArray("source", Utility.readUriBytes(fragment, fragment.imageUri));
				}
				fragment.hidePanel();
				try {
					fragment.waitDialog =
					new Dialog(
					fragment, R.style.PauseDialog);
					newsCursorReadingFragment.showWaitDialog(fragment.waitDialog);
				} catch (Exception er1) {
					er1.printStackTrace();
				}
				
			} else {
				Toast.makeText(fragment, "You can't post a comment on instagram stories for now!", Toast.LENGTH_SHORT).show();
			}
			InputMethodManager imm = (InputMethodManager) fragment.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(fragment.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
