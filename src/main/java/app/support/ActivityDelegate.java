/*
 * Abstract holder of a window, a sub-decor view group, action-bar and action-mode fields, and
 * three abstract hooks for subclasses to supply. Other classes read and write the public fields
 * directly.
 */
package app.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import viewsupport.PropertyAnimator;

/**
 * Declaration of AppCompat's AppCompatDelegateImpl state, as the unreached action-mode and
 * drawer-toggle roles read it; nothing creates one.
 */
public abstract class ActivityDelegate {
    public ViewGroup subDecor;
    /**
     * Typed as Object, so each reader must cast it to the popup type it expects.
     */
    public Object actionModePopup;
    public Window window;
    public Runnable showActionModePopup;
    public View actionModeView;
    public PropertyAnimator fadeAnimation;
    public AppCallback appCallback;
    public Object actionMode;
    public androidx.appcompat.app.ActionBar actionBar;

    public abstract Context getThemedContext();

    public abstract void initActionBar();

    public abstract void updateActionModeState();
}
