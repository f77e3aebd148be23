/*
 * Maps the buttons of MainActivity's permission dialogs to actions. which is ignored, so the
 * action fixed at construction alone decides what a tap does.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Buttons of MainActivity's permission dialogs: actions 1, 3 and 5 ("Settings") open this app's
 * system settings page; 0, 2 and 4 ("cancel") dismiss the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int action;

    public DialogClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 1:
            case 3:
            case 5:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI opens the settings screen on this app's own page.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                break;
            // Every action other than 1, 3 and 5, unknown ones included, only dismisses.
            default:
                dialog.dismiss();
                break;
        }
    }
}
