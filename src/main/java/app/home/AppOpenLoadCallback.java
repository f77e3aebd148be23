/*
 * Receives the result of an app-open ad load and writes it into the shared fields of the owning
 * AppOpenAdManager. Both outcomes clear isLoadingAd and log a debug line under the same tag. Only
 * success stores the ad and records loadTime from Clock.now().
 */
package app.home;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import timing.Clock;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AppOpenAdManager manager = this.manager;
        manager.isLoadingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(AppOpenAd result) {
        AppOpenAd ad = result;
        AppOpenAdManager manager = this.manager;
        manager.appOpenAd = ad;
        manager.isLoadingAd = false;
        // loadTime is set only on success. A failed load therefore leaves any earlier ad and its
        // timestamp in place.
        manager.loadTime = Clock.now();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }
}
