/*
 * Handles the buttons of a dialog shown on ResultActivity. Action 0 just dismisses the dialog, and
 * any other action opens the system app-details settings screen for this package.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dravevel.converter.ResultActivity;

public final class ResultDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ResultActivity activity;

    public ResultDialogClickListener(ResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                // Open the app's system settings page
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI built from the activity's own package name points the intent at
                // this app's settings page. The dialog is not dismissed on this path.
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
