// Declaration of androidx.core's ViewCompat view helpers (Holder's copy), on the platform calls.
package insets;

import android.view.View;

public final class ViewHelper {
    public static boolean fitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }

    public static void invalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
