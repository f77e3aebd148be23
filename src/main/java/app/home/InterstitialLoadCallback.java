/*
 * Stores a loaded interstitial ad on the host activity, whose concrete type depends on mode. Mode
 * 0 expects a HistoryActivity and fills backInterstitial. Any other mode expects a ResultActivity
 * and fills interstitialAd, with a different AdCallback code (2 or 6).
 */
package app.home;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dravevel.converter.HistoryActivity;
import com.dravevel.converter.HomeActivity;
import com.dravevel.converter.ResultActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final int mode;
    /**
     * Held as AppCompatActivity and cast according to mode. A host of the wrong activity type for
     * its mode throws ClassCastException when a callback fires.
     */
    public final AppCompatActivity host;

    public InterstitialLoadCallback(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        switch (mode) {
            case 0: {
                ((HistoryActivity) host).backInterstitial = ad;
                ad.setFullScreenContentCallback(new AdCallback(this, 2));
                break;
            }
            default: {
                ((ResultActivity) host).interstitialAd = ad;
                ad.setFullScreenContentCallback(new AdCallback(this, 6));
                break;
            }
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        // On failure the matching slot is nulled, and in both modes the static
        // HomeActivity.cameraInProgress flag is cleared.
        switch (mode) {
            case 0: {
                ((HistoryActivity) host).backInterstitial = null;
                HomeActivity.cameraInProgress = false;
                break;
            }
            default: {
                ((ResultActivity) host).interstitialAd = null;
                HomeActivity.cameraInProgress = false;
                break;
            }
        }
    }
}
