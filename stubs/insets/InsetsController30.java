// Declaration of androidx.core's WindowInsetsControllerCompat implementation for its API range
// (not served under this name); constructor only.
package insets;

import android.view.Window;

public class InsetsController30 {
    public InsetsController30(Window window) {
    }
}
