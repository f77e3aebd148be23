/*
 * Dismiss handler shared by several home-screen dialogs, with the action number fixed at
 * construction choosing the reaction. Action 0 saves the selected language index into preferences
 * and refreshes the on-screen language label. Actions 1 and 2 clear the static cameraInProgress
 * flag. Any other action calls preferenceManager.p(true).
 */
package app.home;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.fragment.app.f_2;

import com.dravevel.converter.HomeActivity;

import util.LanguageList;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int action;

    public final HomeActivity activity;

    public DialogDismissListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int i = this.action;
        HomeActivity activity = this.activity;

        switch (i) {
            case 0:
                // Store the chosen language and show its name
                f_2 appState = activity.preferenceManager;
                int selectedLanguageIndex = activity.selectedLanguageIndex;
                ((SharedPreferences.Editor) appState.f).putInt("language", selectedLanguageIndex);
                ((SharedPreferences.Editor) appState.f).apply();
                // The label text is the name of the entry at the index returned by
                // preferenceManager.i(). That index must lie within LanguageList.getLanguages(),
                // or get throws.
                activity.languageLabel.setText(LanguageList.getLanguages().get(activity.preferenceManager.i()).name);
                return;
            case 1:
                HomeActivity.cameraInProgress = false;
                return;
            case 2:
                HomeActivity.cameraInProgress = false;
                return;
            default:
                activity.preferenceManager.p(true);
                return;
        }
    }
}
