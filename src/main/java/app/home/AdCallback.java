/*
 * Keeps the static HomeActivity.cameraInProgress flag in step with full-screen ads. For every type
 * except 1, which never touches it, the flag is set when an ad appears and cleared when the ad is
 * dismissed or fails to show. Dismissal also drops the host's spent ad reference (type 3 excepted)
 * and requests a replacement, while a failed show only drops the reference. Only type 5 adds
 * analytics, for clicks and impressions.
 */
package app.home;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.dravevel.converter.CodeScan;
import com.dravevel.converter.HistoryActivity;
import com.dravevel.converter.HomeActivity;
import com.dravevel.converter.ResultActivity;

/**
 * Full-screen ad callback shared by several screens, with eventType deciding how `owner` is cast.
 * Types 0-1 expect CodeScanAdLoadCallback. Type 2 and the default expect InterstitialLoadCallback
 * hosting HistoryActivity or ResultActivity. Types 3-4 expect HomeInterstitialLoadCallback, and type
 * 5 expects HomeActivity. A mismatch throws ClassCastException.
 */
public final class AdCallback extends FullScreenContentCallback {
    /**
     * Fixed at construction; any value outside 0 to 5 follows the default branches, which treat
     * the owner as wrapping a ResultActivity.
     */
    public final int eventType;
    /**
     * A load-callback wrapper whose field holds the host screen for types 0 to 4 and the default,
     * but the HomeActivity itself for type 5.
     */
    public final Object owner;

    public AdCallback(Object obj, int i) {
        this.eventType = i;
        this.owner = obj;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        switch (this.eventType) {
            // Only rewarded-ad clicks (type 5) are logged; other types fall back to the
            // superclass.
            case 5:
                ((HomeActivity) this.owner).analyticsLogger.logEvent("REWARD_AD_CLICKED", "user clicked on reward ad");
                return;
            default:
                super.onAdClicked();
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        Object obj = this.owner;
        switch (this.eventType) {
            case 0:
                // The spent ad is cleared before loadTransitionAd, so the host holds no reference
                // to an ad that has already been shown.
                CodeScan codeScan = ((CodeScanAdLoadCallback) obj).scan;
                codeScan.backInterstitial = null;
                codeScan.loadTransitionAd();
                HomeActivity.cameraInProgress = false;
                return;
            // Type 1 reloads the scan ad but leaves cameraInProgress alone, matching its empty
            // branch in onAdShowedFullScreenContent.
            case 1:
                CodeScan codeScan2 = ((CodeScanAdLoadCallback) obj).scan;
                codeScan2.scanInterstitial = null;
                codeScan2.loadScanAd();
                return;
            case 2:
                HistoryActivity historyActivity = (HistoryActivity) ((InterstitialLoadCallback) obj).host;
                historyActivity.backInterstitial = null;
                historyActivity.loadTransitionAd();
                HomeActivity.cameraInProgress = false;
                return;
            // Unlike type 4, type 3 does not clear the activity's interstitialAd and calls the
            // plain loadInterstitialAd instead of the throttled loader.
            case 3:
                ((HomeInterstitialLoadCallback) obj).activity.loadInterstitialAd();
                HomeActivity.cameraInProgress = false;
                return;
            case 4:
                HomeInterstitialLoadCallback loadCallback = (HomeInterstitialLoadCallback) obj;
                loadCallback.activity.interstitialAd = null;
                loadCallback.activity.loadThrottledInterstitialAd();
                HomeActivity.cameraInProgress = false;
                return;
            case 5:
                HomeActivity homeActivity = (HomeActivity) obj;
                homeActivity.rewardedAd = null;
                // Written through the instance, but this is the same static flag the other
                // branches set.
                homeActivity.cameraInProgress = false;
                homeActivity.loadRewardedAd();
                return;
            default:
                ResultActivity resultActivity = (ResultActivity) ((InterstitialLoadCallback) obj).host;
                resultActivity.interstitialAd = null;
                resultActivity.loadInterstitialAd();
                HomeActivity.cameraInProgress = false;
                try {
                    // Math.random() returns a value from 0 up to but not including 1. A config
                    // value of "1" therefore always shows the dialog, and "0.25" shows it for
                    // roughly one dismissal in four.
                    if (Math.random() <= Double.parseDouble(((ResultActivity) ((InterstitialLoadCallback) obj).host).remoteConfig.remoteConfig.getString("REMOVE_AD_DIALOG_CHANCE"))) {
                        ((ResultActivity) ((InterstitialLoadCallback) obj).host).showRemoveAdDialog();
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Object obj = this.owner;
        switch (this.eventType) {
            // A failed show only clears state; no replacement load is started, unlike on
            // dismissal.
            case 0:
                ((CodeScanAdLoadCallback) obj).scan.backInterstitial = null;
                HomeActivity.cameraInProgress = false;
                return;
            case 1:
                ((CodeScanAdLoadCallback) obj).scan.scanInterstitial = null;
                return;
            case 2:
                ((HistoryActivity) ((InterstitialLoadCallback) obj).host).backInterstitial = null;
                HomeActivity.cameraInProgress = false;
                return;
            case 3:
                HomeActivity.cameraInProgress = false;
                return;
            case 4:
                ((HomeInterstitialLoadCallback) obj).activity.interstitialAd = null;
                HomeActivity.cameraInProgress = false;
                return;
            case 5:
                ((HomeActivity) obj).rewardedAd = null;
                ((HomeActivity) obj).cameraInProgress = false;
                return;
            default:
                ((ResultActivity) ((InterstitialLoadCallback) obj).host).interstitialAd = null;
                HomeActivity.cameraInProgress = false;
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        switch (this.eventType) {
            case 5:
                ((HomeActivity) this.owner).analyticsLogger.logEvent("REWARD_AD_IMPRESSION", "improession for reward ad");
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        // Every type except 1 sets the flag while the ad covers the screen.
        switch (this.eventType) {
            case 0:
                HomeActivity.cameraInProgress = true;
                return;
            case 1:
                return;
            case 2:
                HomeActivity.cameraInProgress = true;
                return;
            case 3:
                HomeActivity.cameraInProgress = true;
                return;
            case 4:
                HomeActivity.cameraInProgress = true;
                return;
            case 5:
                HomeActivity.cameraInProgress = true;
                return;
            default:
                HomeActivity.cameraInProgress = true;
                return;
        }
    }
}
