/*
 * Dispatches taps on ResultActivity controls by a fixed actionType: closing the save or remove-ad
 * dialogs, copying, sharing or exporting the result text, and starting the remove-ads purchase.
 * Copy, share and export log analytics before checking for empty text, so the event is recorded
 * even when nothing else happens.
 */
package app.home;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.dravevel.converter.ResultActivity;

public final class ResultActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final ResultActivity activity;

    public ResultActionClickListener(ResultActivity resultActivity, int i) {
        this.actionType = i;
        this.activity = resultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionType;
        ResultActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.saveDialog.dismiss();
                return;
            case 1:
                activity.analytics.logEvent("TEXT_COPIED", "copy button pressed");
                if (activity.resultText.getText().toString().length() == 0) {
                    Toast.makeText(activity.getApplicationContext(), "No Text Found", 0).show();
                    return;
                }
                activity.vibrateDevice(activity);
                ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Snap Text", activity.resultText.getText().toString()));
                Toast.makeText(activity, "Copied to Clipboard", 0).show();
                // The interstitial follows only a successful copy and only when the helper allows
                // it.
                if (activity.helper.shouldShowInterstitial()) {
                    activity.showInterstitialAd();
                    return;
                }
                return;
            case 2:
                activity.analytics.logEvent("TEXT_SHARED", "shared extracted text");
                // The ad load is requested before the empty check, so it runs even when sharing is
                // refused.
                activity.loadInterstitialAd();
                if (activity.resultText.getText().toString().length() == 0) {
                    Toast.makeText(activity, "No Text Found", 0).show();
                    return;
                }
                activity.vibrateDevice(activity);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", activity.resultText.getText().toString());
                intent.setType("text/plain");
                activity.startActivity(Intent.createChooser(intent, "Share"));
                return;
            case 3:
                activity.analytics.logEvent("TEXT_EXPORT", "exporting text dialog started");
                activity.loadInterstitialAd();
                if (activity.resultText.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Nothing to Save", 0).show();
                    return;
                }
                // From API 29 the save dialog opens with no storage-permission check. Below that,
                // a checkSelfPermission result of -1 (PERMISSION_DENIED) leads to either a
                // rationale dialog or a permission request with code 102, and the save dialog does
                // not open on that tap.
                if (Build.VERSION.SDK_INT >= 29) {
                    activity.showSaveDialog();
                    return;
                } else if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // The Settings and cancel buttons are handled by ResultDialogClickListener
                        // types 1 and 0.
                        new AlertDialog.Builder(activity).setTitle("Storage Permission Needed").setMessage("This permission is needed to export results to device. Please enable in settings.").setPositiveButton("Settings", new ResultDialogClickListener(activity, 1)).setNegativeButton("cancel", new ResultDialogClickListener(activity, 0)).create().show();
                        return;
                    } else {
                        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                        return;
                    }
                } else {
                    activity.showSaveDialog();
                    return;
                }
            case 4:
                activity.analytics.logEvent("REMOVE_AD_DIALOG_PRESS", "impulse remove ads press!");
                // Logs the press, then hands off to appAdSettings.r().
                activity.appAdSettings.r();
                return;
            default:
                // Any type above 4, or a negative one, dismisses removeAdDialog.
                activity.removeAdDialog.dismiss();
                return;
        }
    }
}
