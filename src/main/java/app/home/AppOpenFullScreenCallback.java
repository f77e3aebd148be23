/*
 * Content callback for a shown app-open ad. Dismissal and failure to show both go to finishAd.
 * finishAd resets the manager's ad and its showing flag, calls the holder's completion hook, then
 * starts loading the next ad with the stored activity as context. A successful show is only
 * logged.
 */
package app.home;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.support.HomeActivityHolder;

/** Ends an app-open ad: clears it, tells the listener and loads the next one. */
public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final HomeActivityHolder onShowAdComplete;
    public final Activity activity;

    public AppOpenFullScreenCallback(AppOpenAdManager manager, HomeActivityHolder onShowAdComplete, Activity activity) {
        this.manager = manager;
        this.onShowAdComplete = onShowAdComplete;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        finishAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        finishAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }

    /**
     * The order matters. appOpenAd is set to null before loadAd, because loadAd returns early
     * while isAdAvailable() still sees the old ad.
     */
    private void finishAd() {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        onShowAdComplete.onShowAdComplete();
        manager.loadAd(activity);
    }
}
