// Declaration of androidx.core's ViewCompat.getFitsSystemWindows (MultiRoleAdapter's copy).
package viewsupport;

import android.view.View;

public final class WindowFitHelper {
    public static boolean fitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}
