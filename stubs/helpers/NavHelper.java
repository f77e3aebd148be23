// Declaration of NavigationUI's helpers (NavigationUI internals copy).
package helpers;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import navigation.Destination;

public final class NavHelper {
    /** True when the destination or one of its parents has the id. */
    public static boolean matchesDestination(Destination destination, int id) {
        for (Destination d = destination; d != null; d = d.parent) {
            if (d.id == id) {
                return true;
            }
        }
        return false;
    }

    /** The bottom-sheet behaviour of the view or of its nearest parent in a CoordinatorLayout. */
    public static BottomSheetBehavior findBottomSheetBehavior(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            return behavior instanceof BottomSheetBehavior ? (BottomSheetBehavior) behavior : null;
        }
        ViewParent parent = view.getParent();
        return parent instanceof View ? findBottomSheetBehavior((View) parent) : null;
    }
}
