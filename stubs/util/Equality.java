// Declaration of androidx.core's ObjectsCompat.equals (Dispatcher's copy).
package util;

import java.util.Objects;

public final class Equality {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
