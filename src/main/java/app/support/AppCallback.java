/*
 * Declares one hook for the moment an action mode has finished.
 */
package app.support;

/**
 * Declaration of AppCompat's AppCompatCallback as the action-mode wrapper notifies it.
 */
public interface AppCallback {
    void onActionModeFinished();
}
