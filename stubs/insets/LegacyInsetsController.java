// Declaration of androidx.core's WindowInsetsControllerCompat implementation for its API range
// (not served under this name); constructor only.
package insets;

import android.view.View;
import android.view.Window;

public class LegacyInsetsController {
    public LegacyInsetsController(Window window, View view) {
    }
}
