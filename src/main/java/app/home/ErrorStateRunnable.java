/*
 * Reports the outcome of a website text extraction on the home screen, working on the HomeActivity
 * held in the ScreenJob's host field. Action 0 always switches the web dialog into its error
 * layout. Any other action first makes the dialog cancellable and re-enables its close button. It
 * then either opens ResultActivity with the extracted page text or, when that text is empty, shows
 * the same error layout. The error layout hides the loading animation and shows the URL section
 * with an error border. It also changes the hint and turns the submit button into a retry button.
 */
package app.home;

import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dravevel.converter.HomeActivity;
import com.dravevel.converter.R;
import com.dravevel.converter.ScreenJob;
import com.dravevel.converter.ResultActivity;

import util.LanguageList;

public final class ErrorStateRunnable implements Runnable {
    public final int action;

    public final ScreenJob activityRef;

    public ErrorStateRunnable(ScreenJob activityRef, int action) {
        this.action = action;
        this.activityRef = activityRef;
    }

    @Override
    public final void run() {
        int i = this.action;
        ScreenJob e = this.activityRef;

        switch (i) {
            case 0:
                // Both branches cast e.host to HomeActivity; any other type there throws
                // ClassCastException.
                HomeActivity activity = (HomeActivity) e.host;
                activity.webTitle.setText("Enter Website URL");
                HomeActivity activity2 = (HomeActivity) e.host;
                // 4 is View.INVISIBLE, so the animation keeps its layout space, while 0
                // (View.VISIBLE) brings webSection back.
                activity2.websiteAnimation.setVisibility(4);
                activity2.webSection.setVisibility(0);
                activity2.webSection.setBackground(ContextCompat.getDrawable(activity2.getApplicationContext(), R.drawable.search_error_border));
                activity2.webHint.setText("Error Processing Webpage");
                activity2.submitButton.setBackground(ContextCompat.getDrawable(activity2.getApplicationContext(), R.drawable.cancel_button));
                activity2.submitButton.setText("Try Again");
                // Re-enabling the close button and making the dialog cancellable lets the user
                // leave the dialog from the error state.
                activity2.closeWebButton.setEnabled(true);
                activity2.webScanDialog.setCancelable(true);
                LanguageList.animateIn(activity2.getApplicationContext(), activity2.webSection, R.anim.fade_in, 0L);
                return;
            default:
                HomeActivity activity3 = (HomeActivity) e.host;
                activity3.webScanDialog.setCancelable(true);
                HomeActivity homeActivity = (HomeActivity) e.host;
                homeActivity.closeWebButton.setEnabled(true);
                // webPageText is what goes into the "results" extra. An empty string counts as
                // nothing extracted and falls through to the error state.
                if (homeActivity.webPageText.length() > 0) {
                    // Success path. The scan dialog is dismissed and the whole page text goes to
                    // ResultActivity under the "results" key, with fade transitions.
                    homeActivity.webScanDialog.dismiss();
                    Intent intent = new Intent(homeActivity.getApplicationContext(), ResultActivity.class);
                    intent.putExtra("results", homeActivity.webPageText);
                    homeActivity.startActivity(intent);
                    homeActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    return;
                }
                // The empty text is logged before the error layout is shown. From here on the
                // steps match action 0, apart from the hint's capitalisation.
                Log.i("WEBSITE_TEXT", homeActivity.webPageText);
                homeActivity.webTitle.setText("Enter Website URL");
                homeActivity.websiteAnimation.setVisibility(4);
                homeActivity.webSection.setVisibility(0);
                homeActivity.webSection.setBackground(ContextCompat.getDrawable(homeActivity.getApplicationContext(), R.drawable.search_error_border));
                homeActivity.webHint.setText("Error processing webpage");
                homeActivity.submitButton.setBackground(ContextCompat.getDrawable(homeActivity.getApplicationContext(), R.drawable.cancel_button));
                homeActivity.submitButton.setText("Try Again");
                homeActivity.closeWebButton.setEnabled(true);
                homeActivity.webScanDialog.setCancelable(true);
                LanguageList.animateIn(homeActivity.getApplicationContext(), homeActivity.webSection, R.anim.fade_in, 0L);
                return;
        }
    }
}
