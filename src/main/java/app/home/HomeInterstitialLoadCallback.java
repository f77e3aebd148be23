/*
 * Receives the result of an interstitial load for HomeActivity. On success it stores the ad in the
 * activity and attaches an AdCallback whose role depends on action. On failure it resets
 * HomeActivity's static cameraInProgress flag.
 */
package app.home;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dravevel.converter.HomeActivity;

/**
 * Both actions store the loaded ad in activity.interstitialAd; action 0 attaches content callback
 * 3 and any other value callback 4.
 */
public final class HomeInterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Only 0 selects the first branches; every other value, not just 1, takes the default ones.
     */
    public final int action;

    public final HomeActivity activity;

    public HomeInterstitialLoadCallback(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int i = this.action;
        HomeActivity activity = this.activity;

        switch (i) {
            case 0:
                // Both failure paths clear cameraInProgress; only the non-zero action also nulls
                // interstitialAd, so no earlier ad stays stored.
                HomeActivity.cameraInProgress = false;
                return;
            default:
                activity.interstitialAd = null;
                HomeActivity.cameraInProgress = false;
                return;
        }
    }

    /**
     * Not an SDK override; only onAdLoaded calls it. The AdCallback gets this load callback as its
     * owner, and role 3 or 4 picks its behaviour.
     */
    public final void onInterstitialLoaded(InterstitialAd interstitialAd) {
        int i = this.action;
        HomeActivity activity = this.activity;

        switch (i) {
            case 0:
                activity.interstitialAd = interstitialAd;
                // The content callback is attached as soon as the ad loads, so show, dismiss and
                // failure events reach AdCallback.
                interstitialAd.setFullScreenContentCallback(new AdCallback(this, 3));
                return;
            default:
                activity.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new AdCallback(this, 4));
                return;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd result) {
        // Both branches delegate the same way; the action is checked inside onInterstitialLoaded.
        switch (this.action) {
            case 0:
                onInterstitialLoaded(result);
                return;
            default:
                onInterstitialLoaded(result);
                return;
        }
    }
}
