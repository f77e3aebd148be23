// Stand-in for Google Mobile Ads SDK (not served): what the app-open, interstitial and rewarded
// stand-ins share. Nothing is drawn: show runs the callbacks in order (showed, impression, the
// reward if any, dismissed).
package com.google.android.gms.ads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs all callbacks before returning; the SDK fires them as the ad is seen and closed.
     */
    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback cb = callback;
        if (cb != null) {
            cb.onAdShowedFullScreenContent();
            cb.onAdImpression();
        }
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(new RewardItem(1));
        }
        if (cb != null) {
            cb.onAdDismissedFullScreenContent();
        }
    }
}
