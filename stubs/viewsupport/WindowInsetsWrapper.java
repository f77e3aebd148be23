// Declaration of androidx.core's WindowInsetsCompat (MultiRoleAdapter's copy): its implementation
// consumes the insets.
package viewsupport;

public class WindowInsetsWrapper {
    public Impl impl;

    public interface Impl {
        WindowInsetsWrapper consumeInsets();
    }
}
