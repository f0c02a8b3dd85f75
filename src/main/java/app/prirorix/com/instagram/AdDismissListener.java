package app.prirorix.com.instagram;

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
        // 8 is View.GONE, so the banner also gives up its layout space.
        this.activity.adView.setVisibility(8);
        // commit() writes synchronously; the stored time is the current epoch milliseconds.
        this.activity.preferences.edit().putLong("deltaadss", System.currentTimeMillis()).commit();
    }
}
