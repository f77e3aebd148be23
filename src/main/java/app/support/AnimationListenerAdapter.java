/*
 * Holds its owning action-mode wrapper and a role number, and defines no behaviour of its own.
 */
package app.support;

/**
 * Declaration of AppCompat's fade-out listener of the action-mode bar; constructor only.
 */
public final class AnimationListenerAdapter {
    public final ActionModeCallbackWrapper owner;
    public final int role;

    public AnimationListenerAdapter(ActionModeCallbackWrapper owner, int role) {
        this.owner = owner;
        this.role = role;
    }
}
