// Declaration of AppCompat's ActionMode (this copy); a type only.
package actionmode;

public abstract class ActionModeHandle {
}
