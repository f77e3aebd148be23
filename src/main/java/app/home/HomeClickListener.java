/*
 * Click handler behind many home-screen controls. The action number given at construction selects
 * one branch of onClick: actions 0 to 27, plus a default branch. The branches open the camera,
 * gallery, PDF picker, code scanner, history and language dialog. They also dismiss the activity's
 * shared dialogs, start sharing, and send users to the premium sheet or a rewarded ad. Some
 * branches write HomeActivity state that other classes read, such as rewardedScan, which
 * RewardAdListener reads after a reward. The default branch builds the batch-scan offer dialog and
 * wires its buttons to new instances of this class with actions 8, 9 and 11.
 */
package app.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dravevel.converter.CodeScan;
import com.dravevel.converter.HomeActivity;
import com.dravevel.converter.R;

// One listener class for many home screen buttons; action selects which one.
public final class HomeClickListener implements View.OnClickListener {
    /**
     * Fixed per instance. Values 0 to 27 pick their own branch, and every other value runs the
     * default batch-scan branch.
     */
    public final int action;

    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        HomeActivity activity = this.activity;

        switch (i) {
            case 0:
                // -1 is PackageManager.PERMISSION_DENIED. When the camera is denied and storage is
                // also denied below API level 29, both are requested together. Otherwise only the
                // camera is requested, through requestPermissionWithRationale.
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.CAMERA") == -1) {
                    if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
                        String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
                        // Point the user to the settings if the system wants a rationale for either permission
                        boolean showRationale = false;
                        // Checks both permissions and stops at the first one for which the system
                        // asks for a rationale.
                        for (int index = 0; index < 2; index++) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index])) {
                                showRationale = true;
                                break;
                            }
                        }
                        if (showRationale) {
                            // Settings uses PermissionDialogClickListener action 3, which falls
                            // into that class's default branch and opens this app's details
                            // screen. Cancel uses action 2, which only dismisses the dialog.
                            new AlertDialog.Builder(activity).setTitle("Camera & Storage Permissions Needed").setMessage("Please enable these permissions in settings to use this feature").setPositiveButton("Settings", new PermissionDialogClickListener(activity, 3)).setNegativeButton("cancel", new PermissionDialogClickListener(activity, 2)).create().show();
                            return;
                        }
                        // Without a rationale, both permissions go into one request, and the
                        // result arrives in the activity's permission callback with request code
                        // 100.
                        ActivityCompat.requestPermissions(activity, permissions, 100);
                        return;
                    }
                    HomeActivity.requestPermissionWithRationale(activity, "android.permission.CAMERA", "Camera Permission Needed", "This permission is needed to take pictures. Please enable in settings.", 101);
                    return;
                }
                // Reached only with the camera granted. Below API level 29, storage must also be
                // granted before the camera opens. Each request path uses its own code (100, 101,
                // 102).
                if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
                    HomeActivity.requestPermissionWithRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE", "Storage Permission Needed", "This permission is needed to save and process high quality images. Please enable in settings.", 102);
                    return;
                }
                // Every needed permission is granted here, so the choice is logged and the camera
                // opened.
                activity.analyticsLogger.logEvent("CAMERA", "camera scan option selected");
                activity.openCamera();
                return;
            case 1:
                new HomeBottomSheet().show(activity.getSupportFragmentManager(), "Bottom Sheet");
                return;
            case 2:
                activity.analyticsLogger.logEvent("SHARE_APP", "Share App Began");
                // Any exception thrown while building or starting the share chooser is caught, and
                // the click ends with no other effect.
                try {
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra("android.intent.extra.SUBJECT", "Snap Text");
                    sendIntent.putExtra("android.intent.extra.TEXT", "Extract Text from Images with Ease! Download Snap Text on Google Play!\nhttps://play.google.com/store/apps/details?id=com.dravevel.converter");
                    activity.startActivity(Intent.createChooser(sendIntent, "Snap Text"));
                    return;
                } catch (Exception exception) {
                    return;
                }
            case 3:
                activity.settingsDialog.dismiss();
                return;
            case 4:
                activity.showLanguageDialog();
                return;
            case 5:
                activity.languageDialog.dismiss();
                return;
            case 6:
                // Reached from the batch reward dialog that RewardAdListener builds. Multiple
                // images may be picked, and cameraInProgress is set before the picker launches.
                // The reward dialog is dismissed only after the launch call.
                activity.analyticsLogger.logEvent("SELECT_IMAGES_REWARDED", "reward ad complete and given");
                Intent rewardIntent = new Intent();
                rewardIntent.setType("image/*");
                rewardIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                rewardIntent.setAction("android.intent.action.GET_CONTENT");
                HomeActivity.cameraInProgress = true;
                activity.galleryLauncher.launch(Intent.createChooser(rewardIntent, "Select Picture"));
                activity.loadingDialog.dismiss();
                return;
            case 7:
                // Close icon of that same reward dialog.
                activity.loadingDialog.dismiss();
                return;
            case 8:
                // The default branch wires actions 8, 9 and 11 to the batch-scan offer dialog held
                // in permissionDialog.
                activity.analyticsLogger.logEvent("GO_PRO_BATCH_SCAN", "GO PRO option selected batch scan");
                activity.permissionDialog.dismiss();
                activity.showPremiumSheet();
                return;
            case 9:
                activity.analyticsLogger.logEvent("WATCH_REWARD_AD", "batch scan ad option selected");
                // rewardedScan tells RewardAdListener.onUserEarnedReward which follow-up dialog to
                // open once the reward is granted.
                activity.rewardedScan = "batch";
                HomeActivity.showRewardedAd(activity);
                return;
            case 10:
                activity.analyticsLogger.logEvent("PROMO_BANNER", "promo banner clicked");
                // A remote config flag decides whether the promo banner opens the premium sheet or
                // calls showWebResult with a fixed key. Action 18 makes the same choice for the
                // crown icon.
                if (activity.configManager.remoteConfig.getBoolean("PRIORITIZE_PREMIUM_DIALOG")) {
                    activity.showPremiumSheet();
                    return;
                } else {
                    activity.showWebResult("text_snap_soul_cloud_remove_ads");
                    return;
                }
            case 11:
                activity.permissionDialog.dismiss();
                return;
            case 12:
                // Actions 12, 13 and 14 belong to the web-scan offer dialog that
                // ScanOptionClickListener builds in errorDialog. They mirror actions 8, 9 and 11
                // for web scans.
                activity.analyticsLogger.logEvent("GO_PRO_WEB_SCAN", "GO PRO option selected web scan");
                activity.errorDialog.dismiss();
                activity.showPremiumSheet();
                return;
            case 13:
                activity.analyticsLogger.logEvent("WATCH_REWARD_AD", "web scan ad option selected");
                activity.rewardedScan = "web";
                HomeActivity.showRewardedAd(activity);
                return;
            case 14:
                activity.errorDialog.dismiss();
                return;
            case 15:
                activity.webScanDialog.dismiss();
                return;
            case 16:
                // Actions 16, 17, 20 and 21 only dismiss extractingDialog. Actions 19 and 22 also
                // open the language dialog after dismissing it.
                activity.extractingDialog.dismiss();
                return;
            case 17:
                activity.extractingDialog.dismiss();
                return;
            case 18:
                activity.analyticsLogger.logEvent("PRO_CROWN_CLICKED", "pro crown icon clicked");
                if (activity.configManager.remoteConfig.getBoolean("PRIORITIZE_PREMIUM_DIALOG")) {
                    activity.showPremiumSheet();
                    return;
                } else {
                    activity.showWebResult("text_snap_soul_cloud_remove_ads");
                    return;
                }
            case 19:
                activity.extractingDialog.dismiss();
                activity.showLanguageDialog();
                return;
            case 20:
                activity.extractingDialog.dismiss();
                return;
            case 21:
                activity.extractingDialog.dismiss();
                return;
            case 22:
                activity.extractingDialog.dismiss();
                activity.showLanguageDialog();
                return;
            case 23:
                activity.openHistory();
                return;
            case 24:
                // When the remote ANNOUNCEMENT_BUTTON_ACTION value equals "pro", the button starts
                // an upgrade purchase and leaves the announcement dialog open. Any other value
                // dismisses the dialog and opens the configured link.
                if (activity.configManager.remoteConfig.getString("ANNOUNCEMENT_BUTTON_ACTION").equals("pro")) {
                    activity.analyticsLogger.logEvent("ANNOUNCEMENT_UPGRADE_PURCHASE", "user purchasing upgrade");
                    activity.sessionManager.purchaseUpgrade();
                    return;
                }
                activity.announcementDialog.dismiss();
                activity.analyticsLogger.logEvent("ANNOUNCEMENT_OPEN_WEB", "user opened web link");
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                // The link string comes from remote config unchanged. startActivity needs an
                // installed app that can view that URI.
                viewIntent.setData(Uri.parse(activity.configManager.remoteConfig.getString("ANNOUNCEMENT_BUTTON_ACTION_LINK")));
                activity.startActivity(viewIntent);
                return;
            case 25:
                activity.announcementDialog.dismiss();
                return;
            case 26:
                activity.analyticsLogger.logEvent("CODE_SCAN", "code scanner option selected");
                // The code scanner needs only the camera, so storage is not checked here, unlike
                // action 0. The first event is logged even when the permission is still missing.
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.CAMERA") == -1) {
                    HomeActivity.requestPermissionWithRationale(activity, "android.permission.CAMERA", "Camera Permission Needed", "This permission is needed to scan QR and Barcodes. Please enable in settings.", 1101);
                    return;
                }
                activity.analyticsLogger.logEvent("CODE_SCAN", "code scanner started");
                activity.startActivity(new Intent(activity.getApplicationContext(), CodeScan.class));
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return;
            case 27:
                // When preferenceManager.l() returns false, one PDF is picked through pdfLauncher.
                // Otherwise the premium sheet opens instead.
                if (!activity.preferenceManager.l()) {
                    activity.analyticsLogger.logEvent("PDF_SCAN", "user scan document option");
                    Intent pdfIntent = new Intent("android.intent.action.GET_CONTENT");
                    pdfIntent.setType("application/pdf");
                    activity.pdfLauncher.launch(pdfIntent);
                    return;
                }
                activity.showPremiumSheet();
                return;
            default:
                // Same split as action 27. When preferenceManager.l() is false, the gallery opens
                // directly with multiple selection and, unlike action 6, cameraInProgress is left
                // unchanged. Otherwise the watch-ad offer is shown.
                if (!activity.preferenceManager.l()) {
                    Intent imageIntent = new Intent();
                    imageIntent.setType("image/*");
                    imageIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    imageIntent.setAction("android.intent.action.GET_CONTENT");
                    activity.galleryLauncher.launch(Intent.createChooser(imageIntent, "Select Picture"));
                    return;
                }
                // A new rewarded ad load starts before the offer appears, so an ad may be ready by
                // the time the watch-ad button (action 9) is pressed.
                activity.loadRewardedAd();
                activity.analyticsLogger.logEvent("BATCH_SCAN", "batch scan option selected");
                // permissionDialog is reused. Each time, its content is replaced with the watch-ad
                // layout and its window background is made transparent with ColorDrawable(0).
                activity.permissionDialog.setContentView(R.layout.watch_ad_dialog);
                activity.permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ImageView close = (ImageView) activity.permissionDialog.findViewById(R.id.close);
                Button goPro = (Button) activity.permissionDialog.findViewById(R.id.goPro);
                Button watchAd = (Button) activity.permissionDialog.findViewById(R.id.watchAd);
                // setContentView inflated fresh views, so listeners are attached again on every
                // show.
                goPro.setOnClickListener(new HomeClickListener(activity, 8));
                watchAd.setOnClickListener(new HomeClickListener(activity, 9));
                close.setOnClickListener(new HomeClickListener(activity, 11));
                activity.permissionDialog.show();
                return;
        }
    }
}
