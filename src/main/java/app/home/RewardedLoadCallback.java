/*
 * Stores the outcome of a rewarded ad load on HomeActivity: the loaded ad on success, or null on
 * failure. After a failed load, rewardedAd therefore holds no earlier ad.
 */
package app.home;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.dravevel.converter.HomeActivity;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final HomeActivity activity;

    public RewardedLoadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.rewardedAd = null;
    }

    @Override
    public final void onAdLoaded(RewardedAd result) {
        activity.rewardedAd = result;
    }
}
