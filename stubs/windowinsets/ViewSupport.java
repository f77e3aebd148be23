// Declaration of androidx.core's ViewCompat.dispatchApplyWindowInsets (Dispatcher's copy); no view
// here consumes these insets, so they come back unchanged.
package windowinsets;

import android.view.View;

public final class ViewSupport {
    public static WindowInsetsData dispatchInsets(View view, WindowInsetsData insets) {
        // Never calls into the view, unlike androidx, which dispatches the insets to it.
        return insets;
    }
}
