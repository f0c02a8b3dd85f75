/*
 * Posts the text in the reading screen's comment box as a comment on the post its pager currently
 * shows. It then shows a progress dialog and hides the soft keyboard.
 */
package app.prirorix.com.instagram;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.prirorix.com.Hackbook;
import app.prirorix.com.model.NewsItem;
import app.fastphotosforfacebook.com.R;

final class CommentSendListener implements View.OnClickListener {
    final NewsInstagramReadingFragment fragment;

    CommentSendListener(NewsInstagramReadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try{
            NewsItem post;
            // The post is taken from searchItems when the screen came from a search, and from the
            // shared Hackbook.items list otherwise. In both cases it is indexed by the pager's
            // current page.
            if (this.fragment.fromSearch.booleanValue()) {
                post = this.fragment.searchItems.get(this.fragment.pager.getCurrentItem());
            } else {
                post = Hackbook.items.get(this.fragment.pager.getCurrentItem());
            }
            this.fragment.currentItem = this.fragment.pager.getCurrentItem();
            new CommentTask(this.fragment).execute(new Object[]{post.newsType, this.fragment.commentText.getText().toString(), this.fragment});
            try {
                // If building the dialog fails, only its trace is printed, so the keyboard is
                // still hidden. Any other exception ends the click with no effect.
                NewsInstagramReadingFragment.progressDialog = new Dialog(this.fragment, R.style.PauseDialog);
                NewsInstagramReadingFragment.showProgress(NewsInstagramReadingFragment.progressDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((InputMethodManager) this.fragment.getSystemService("input_method")).hideSoftInputFromWindow(this.fragment.getCurrentFocus().getWindowToken(), 0);
        }catch (Exception ex){

        }
    }
}
