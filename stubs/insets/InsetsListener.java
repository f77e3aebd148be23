// Declaration of androidx.core's OnApplyWindowInsetsListener (Holder's copy; not served under this
// name).
package insets;

import android.view.View;

public interface InsetsListener {
    WindowInsetsData onApplyInsets(View view, WindowInsetsData insets);
}
