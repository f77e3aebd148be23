/*
 * Drives the save-confirmation animation of ResultActivity. When it starts, the dialog's content
 * and footer are hidden, the status reads "Saved" and the keyboard closes. When it ends, the saved
 * file name is toasted, an interstitial is shown and the save dialog is dismissed.
 */
package app.home;

import android.animation.Animator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravevel.converter.ResultActivity;

public final class SaveAnimationListener implements Animator.AnimatorListener {

    public final ResultActivity activity;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final TextView statusView;
    public final InputMethodManager inputMethodManager;
    public final EditText searchField;

    public SaveAnimationListener(
        ResultActivity activity,
        ConstraintLayout contentLayout,
        ConstraintLayout footerLayout,
        TextView statusView,
        InputMethodManager inputMethodManager,
        EditText searchField
    ) {
        this.activity = activity;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.statusView = statusView;
        this.inputMethodManager = inputMethodManager;
        this.searchField = searchField;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // INVISIBLE keeps both layouts' space, so the dialog does not resize while the animation
        // plays.
        contentLayout.setVisibility(View.INVISIBLE);
        footerLayout.setVisibility(View.INVISIBLE);
        statusView.setText("Saved");
        // The keyboard is hidden through the search field's window token, so the field must be
        // attached to the window showing the keyboard.
        inputMethodManager.hideSoftInputFromWindow(
            searchField.getWindowToken(),
            0
        );
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Toast.makeText(
            activity,
            "File Saved: " + activity.fileName,
            Toast.LENGTH_LONG
        ).show();
        activity.showInterstitialAd();
        activity.saveDialog.dismiss();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Only clears focus; Animator.cancel also calls onAnimationEnd afterwards, so the toast
        // and dismissal still follow.
        searchField.clearFocus();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {}
}
