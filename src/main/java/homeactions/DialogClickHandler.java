/*
 * Maps the buttons of HomeFragment's permission dialogs to actions, with even and odd the other
 * way round from MainActivity's dialogs: here even actions open settings. which is ignored.
 */
package homeactions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dravevel.converter.ui.home.HomeFragment;

/**
 * Buttons of HomeFragment's permission dialogs: actions 0, 2 and 4 ("Settings") open this app's
 * system settings page; 1, 3 and 5 ("cancel") dismiss the dialog.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    public final int action;

    public DialogClickHandler(HomeFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
            case 2:
            case 4:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package name is read from fragment.context, which must be set before a tap.
                intent.setData(Uri.fromParts("package", fragment.context.getPackageName(), null));
                fragment.startActivity(intent);
                break;
            default:
                // Every action other than 0, 2 and 4 only dismisses.
                dialog.dismiss();
                break;
        }
    }
}
