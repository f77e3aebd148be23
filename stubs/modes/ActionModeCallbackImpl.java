// Declaration of AppCompat's SupportActionModeWrapper callback (this copy); a type only.
package modes;

import actionmode.ActionModeCallback;

public interface ActionModeCallbackImpl extends ActionModeCallback {
}
