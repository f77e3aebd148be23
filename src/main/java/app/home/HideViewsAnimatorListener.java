/*
 * Animator listener for closing the language dialog. When the animation starts it hides the
 * description text, the language list and the supplied text view. When it ends it dismisses the
 * dialog. Cancel and repeat events do nothing.
 */
package app.home;

import android.animation.Animator;
import android.widget.TextView;

import com.dravevel.converter.HomeActivity;

public final class HideViewsAnimatorListener implements Animator.AnimatorListener {
    public final HomeActivity activity;
    public final TextView textView;

    public HideViewsAnimatorListener(HomeActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation still
        // dismisses the dialog.
        activity.languageDialog.dismiss();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // INVISIBLE (4) keeps each view's layout space while it is hidden.
        activity.descriptionText.setVisibility(4);
        activity.languageList.setVisibility(4);
        textView.setVisibility(4);
    }
}
