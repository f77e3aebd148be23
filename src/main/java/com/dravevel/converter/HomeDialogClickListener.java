/*
 * Handles two HomeActivity dialog buttons. target is cast by role: a Lottie view for role 3 and an
 * InputMethodManager otherwise.
 */
package com.dravevel.converter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Click listener of two HomeActivity dialogs. 3: the language dialog's Done plays the success
 * animation (HideViewsAnimatorListener closes the dialog when it ends). 4: the web dialog's
 * Submit hides the keyboard and submits the URL, like SearchEditorActionListener.
 */
public final class HomeDialogClickListener implements View.OnClickListener {
    public final int role;
    public final HomeActivity activity;
    public final Object target;

    public HomeDialogClickListener(int role, HomeActivity activity, Object target) {
        this.role = role;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (role) {
            // This only starts the animation; closing the dialog is left to the animator listener.
            case 3:
                ((LottieAnimationView) target).playAnimation();
                return;
            // Any role but 3 takes this branch. The keyboard is hidden through urlInput's window
            // token before the site is submitted.
            default:
                ((InputMethodManager) target).hideSoftInputFromWindow(activity.urlInput.getWindowToken(), 0);
                HomeActivity.submitWebsite(activity);
                return;
        }
    }
}
