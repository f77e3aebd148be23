// Stand-in for Google Mobile Ads SDK (not served): interstitial ad. A load succeeds at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // The real SDK loads asynchronously and may report a load failure instead.
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
