/*
 * Ad listener bound to a SearchActivity; its b() callback hides the activity's banner and stores
 * the current time in milliseconds under "deltaadss". The other callbacks have empty bodies.
 */
package app.prirorix.com.instagram;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class AdDismissListener extends AdListener {
    final SearchActivity activity;

    AdDismissListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        // Hidden as GONE, so the banner also gives up its layout space.
        this.activity.adView.setVisibility(View.GONE);
        // commit() writes the timestamp to storage before it returns.
        this.activity.preferences.edit().putLong("deltaadss", System.currentTimeMillis()).commit();
    }
}
