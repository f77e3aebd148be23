/*
 * Button handler for permission-explanation alert dialogs. Actions 0 and 2 just dismiss the
 * dialog. Action 1 and every other value open the system's application-details settings screen for
 * this app's package.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dravevel.converter.HomeActivity;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public final HomeActivity activity;

    public PermissionDialogClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.action;
        HomeActivity activity = this.activity;

        switch (i) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts("package", name, null) builds the package URI that tells the
                // settings action which app's page to show. The dialog itself is not dismissed
                // here.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent2);
                return;
        }
    }
}
