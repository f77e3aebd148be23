// Declaration of androidx.core's ViewCompat (Holder's copy): its per-view property map.
package insets;

import java.util.WeakHashMap;

public final class ViewInsets {
    public static final WeakHashMap viewProperties = new WeakHashMap();
}
