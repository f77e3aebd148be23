// Declaration of androidx.core's WindowInsetsCompat (Holder's copy): the system-window insets and
// the implementation that consumes them.
package insets;

import graphics.InsetValues;

public abstract class WindowInsetsData {
    public Impl impl;

    public abstract int left();

    public abstract int top();

    public abstract int right();

    public abstract int bottom();

    public interface Impl {
        InsetValues insetValues();

        WindowInsetsData consume();
    }
}
