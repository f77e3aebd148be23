/*
 * Wraps an action-mode callback: prepare and item clicks go straight to the delegate, while
 * creating and destroying a mode also update the host ActivityDelegate. Creation asks the host's
 * subDecor to reapply window insets and then delegates. Destruction delegates first and then tears
 * down host state.
 */
package app.support;

import android.view.MenuItem;
import android.view.ViewGroup;

import java.util.WeakHashMap;

import actionmode.ActionModeCallback;
import actionmode.ActionModeHandle;

import menu.MenuModel;

import modes.ActionModeCallbackImpl;

import viewsupport.InsetsRequester;
import viewsupport.PropertyAnimator;
import viewsupport.ViewSupport;

public final class ActionModeCallbackWrapper implements ActionModeCallback {
    public final ActivityDelegate host;
    public final ActionModeCallback delegate;

    public ActionModeCallbackWrapper(ActivityDelegate host, ActionModeCallbackImpl callback) {
        this.host = host;
        delegate = callback;
    }

    @Override
    public final boolean onCreateActionMode(ActionModeHandle mode, MenuModel menu) {
        ViewGroup anchor = host.subDecor;
        WeakHashMap animators = ViewSupport.animatorMap;
        // The insets request is made whatever the delegate then returns.
        InsetsRequester.requestApplyInsets(anchor);
        return delegate.onCreateActionMode(mode, menu);
    }

    @Override
    public final boolean onActionItemClicked(ActionModeHandle mode, MenuItem item) {
        return delegate.onActionItemClicked(mode, item);
    }

    @Override
    public final boolean onPrepareActionMode(ActionModeHandle mode, MenuModel menu) {
        return delegate.onPrepareActionMode(mode, menu);
    }

    @Override
    public final void onDestroyActionMode(ActionModeHandle mode) {
        delegate.onDestroyActionMode(mode);
        ActivityDelegate host = this.host;
        if (host.actionModePopup != null) {
            // Drops a queued run of showActionModePopup so the popup is not shown after the mode
            // has ended.
            host.window.getDecorView().removeCallbacks(host.showActionModePopup);
        }
        if (host.actionModeView != null) {
            // A running fade is cancelled before the new one starts, so only one animator drives
            // the view's alpha.
            PropertyAnimator prev = host.fadeAnimation;
            if (prev != null) {
                prev.cancel();
            }
            PropertyAnimator anim = ViewSupport.animate(host.actionModeView);
            anim.alpha(0.0f);
            host.fadeAnimation = anim;
            anim.setListener(new AnimationListenerAdapter(this, 2));
        }
        AppCallback cb = host.appCallback;
        if (cb != null) {
            cb.onActionModeFinished();
        }
        // The mode is cleared before the final insets request and updateActionModeState run.
        host.actionMode = null;
        ViewGroup anchor = host.subDecor;
        WeakHashMap animators = ViewSupport.animatorMap;
        InsetsRequester.requestApplyInsets(anchor);
        host.updateActionModeState();
    }
}
