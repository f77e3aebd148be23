// Declaration of androidx.core's ViewCompat.requestApplyInsets (this copy).
package viewsupport;

import android.view.View;

public final class InsetsRequester {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
