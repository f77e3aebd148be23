/*
 * Click handler for two scan options on the home screen. Action 0 logs the choice, sets
 * cameraInProgress and opens a gallery picker through galleryLauncher. Any other action leads to
 * web scanning. When preferenceManager.l() is false it goes there directly. Otherwise it goes
 * through an offer dialog that first starts loading a rewarded ad.
 */
package app.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dravevel.converter.HomeActivity;
import com.dravevel.converter.R;

public final class ScanOptionClickListener implements View.OnClickListener {
    public final int action;

    public final HomeActivity activity;

    public ScanOptionClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        HomeActivity activity = this.activity;

        switch (i) {
            case 0:
                activity.analyticsLogger.logEvent("GALLERY", "gallery option selected");
                Intent intent = new Intent();
                // Unlike the batch paths in HomeClickListener, no EXTRA_ALLOW_MULTIPLE is set, so
                // only one image can be chosen.
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                HomeActivity.cameraInProgress = true;
                Intent chooser = Intent.createChooser(intent, "Select Picture");
                activity.galleryLauncher.launch(chooser);
                return;
            default:
                if (!activity.preferenceManager.l()) {
                    activity.showWebScanDialog();
                    return;
                }
                activity.loadRewardedAd();
                activity.analyticsLogger.logEvent("WEB_SCAN", "web scan option selected");
                // errorDialog is reused as the web offer dialog. Its buttons map to
                // HomeClickListener actions 12 (premium), 13 (watch ad, which sets rewardedScan to
                // "web") and 14 (close).
                activity.errorDialog.setContentView(R.layout.web_watch_ad_dialog);
                activity.errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ImageView close = (ImageView) activity.errorDialog.findViewById(R.id.close);
                Button goPro = (Button) activity.errorDialog.findViewById(R.id.goPro);
                Button watchAd = (Button) activity.errorDialog.findViewById(R.id.watchAd);
                goPro.setOnClickListener(new HomeClickListener(activity, 12));
                watchAd.setOnClickListener(new HomeClickListener(activity, 13));
                close.setOnClickListener(new HomeClickListener(activity, 14));
                activity.errorDialog.show();
                return;
        }
    }
}
