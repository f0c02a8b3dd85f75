/*
 * Auth callback for SearchActivity. On success it finishes the current screen and starts a fresh
 * SearchActivity. On failure or cancel it shows a message through the activity's showMessage.
 */
package app.prirorix.com.instagram;

import android.content.Intent;

import instagram.api.client.core.AuthListener;

final class SearchRetryListener implements AuthListener {
    final SearchActivity activity;

    SearchRetryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity, SearchActivity.class));
    }

    @Override
    public final void onFail(String str) {
        // The failure message is shown unchanged.
        SearchActivity.showMessage(this.activity, str);
    }

    @Override
    public final void onCancel() {
        SearchActivity.showMessage(this.activity, "OK. Maybe later?");
    }
}
