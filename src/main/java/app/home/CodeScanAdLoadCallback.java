/*
 * Receives the result of an interstitial ad load and stores it on the given CodeScan in one of two
 * slots chosen by mode: 0 fills backInterstitial, and any other value fills scanInterstitial.
 */
package app.home;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dravevel.converter.CodeScan;
import com.dravevel.converter.HomeActivity;

public final class CodeScanAdLoadCallback extends InterstitialAdLoadCallback {
    public final int mode;
    public final CodeScan scan;

    public CodeScanAdLoadCallback(CodeScan scan, int mode) {
        this.mode = mode;
        this.scan = scan;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        // Mode 0 stores the ad in backInterstitial and attaches an AdCallback built with code 0.
        // Every other mode, such as 1 or 5, takes the scanInterstitial path with code 1.
        switch (mode) {
            case 0: {
                scan.backInterstitial = ad;
                ad.setFullScreenContentCallback(new AdCallback(this, 0));
                break;
            }
            default: {
                scan.scanInterstitial = ad;
                ad.setFullScreenContentCallback(new AdCallback(this, 1));
                break;
            }
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        switch (mode) {
            case 0: {
                // Nulling the slot on failure means readers find no ad rather than an older one.
                // Only the mode 0 path also resets the static HomeActivity.cameraInProgress flag.
                scan.backInterstitial = null;
                HomeActivity.cameraInProgress = false;
                break;
            }
            default: {
                scan.scanInterstitial = null;
                break;
            }
        }
    }
}
