/*
 * Keyboard action handler for the search box. On the Search action it stores the typed text as the
 * user query or the tag query, depending on the activity's searchUsers mode, and sets the other to
 * "NA". It then clears the box and starts a SearchTask, which reads those fields. The keyboard is
 * hidden even if the text was empty or a step threw, and the action counts as handled. Other
 * actions return false and are left to the system.
 */
package app.prirorix.com.instagram;

import android.os.AsyncTask;
import android.os.Build;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                try {
                    // Null or empty text starts no search.
                    if (!(this.activity.searchInput.getText() == null || this.activity.searchInput.getText().toString().length() <= 0)) {
                        if (this.activity.searchUsers) {
                            this.activity.userQuery = this.activity.searchInput.getText().toString();
                            this.activity.tagQuery = "NA";
                        } else {
                            this.activity.tagQuery = this.activity.searchInput.getText().toString();
                            this.activity.userQuery = "NA";
                        }
                        // The query is already copied into the activity, so the box can be cleared
                        // before the search runs.
                        this.activity.searchInput.setText("");
                        SearchTask task = new SearchTask(this.activity);
                        if (Build.VERSION.SDK_INT >= 11) {
                            // From API 11, execute() runs tasks one at a time on a serial
                            // executor. The pool executor lets this search run alongside other
                            // tasks.
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                        } else {
                            task.execute(new String[0]);
                        }
                    }
                } catch (Exception e) {
                }
                ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.searchInput.getApplicationWindowToken(), 0);
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
