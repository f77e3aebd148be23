/*
 * Handles two callbacks for HomeActivity: the reward from a rewarded ad, and the result of a
 * launched activity. On a reward, it opens the follow-up for the scan type stored in rewardedScan
 * and immediately starts loading the next rewarded ad. On an OK activity result, it sets
 * cameraInProgress and sends activity.imageUri to the image cropper.
 */
package app.home;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.dravevel.converter.HomeActivity;
import com.dravevel.converter.R;

import com.theartofdev.edmodo.cropper.CropImage;

public final class RewardAdListener implements ActivityResultCallback<ActivityResult>, OnUserEarnedRewardListener {
    public final HomeActivity activity;

    public RewardAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        rewardItem.getAmount();
        // rewardedScan is set by HomeClickListener action 9 ("batch") or 13 ("web"); anything other
        // than "batch" goes to web scan.
        if (activity.rewardedScan.equals("batch")) {
            activity.permissionDialog.dismiss();
            activity.loadingDialog.setContentView(R.layout.batch_scan_reward_dialog);
            activity.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            View close = (ImageView) activity.loadingDialog.findViewById(R.id.close);
            Button selectImages = (Button) activity.loadingDialog.findViewById(R.id.selectImages);
            selectImages.setOnClickListener(new HomeClickListener(activity, 6));
            close.setOnClickListener(new HomeClickListener(activity, 7));
            // The batch reward dialog reuses loadingDialog with new content. Its Select Images
            // button runs HomeClickListener action 6, and the close icon runs action 7.
            activity.loadingDialog.show();
        } else {
            activity.errorDialog.dismiss();
            activity.showWebScanDialog();
        }
        // A rewarded ad is shown once, so a new load starts right after each reward, and
        // RewardedLoadCallback stores the new ad. Both scan types reach this step.
        activity.loadRewardedAd();
        activity.analyticsLogger.logEvent("REWARD_AD_GRANTED", "user watched rewarded ad and got reward");
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // -1 is Activity.RESULT_OK. Cancelled or failed results change nothing.
        if (result.getResultCode() == -1) {
            HomeActivity.cameraInProgress = true;
            activity.pendingRequestCode = 20;
            CropImage.ActivityBuilder instance = CropImage.activity(this.activity.imageUri);
            instance.configure();
            instance.start(this.activity);
        }
    }
}
