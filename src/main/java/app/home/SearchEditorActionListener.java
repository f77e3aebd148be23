/*
 * Handles the action key of the soft keyboard in the website URL field. It hides the keyboard for
 * urlInput's window, then submits the website through HomeActivity.submitWebsite.
 */
package app.home;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dravevel.converter.HomeActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final HomeActivity activity;
    public final InputMethodManager inputMethodManager;

    public SearchEditorActionListener(HomeActivity activity, InputMethodManager imm) {
        this.activity = activity;
        this.inputMethodManager = imm;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        inputMethodManager.hideSoftInputFromWindow(activity.urlInput.getWindowToken(), 0);
        HomeActivity.submitWebsite(activity);
        // Returning false leaves the action unconsumed, so the editor may still run its default
        // handling.
        return false;
    }
}
