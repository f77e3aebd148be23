// Declaration of androidx.core's ViewCompat.getFitsSystemWindows (Dispatcher's copy).
package windowinsets;

import android.view.View;

public final class ViewFlags {
    public static boolean fitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}
