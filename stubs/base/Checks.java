// Declaration of CameraX's Preconditions (not served): a null reference fails.
package base;

import java.util.Objects;

public final class Checks {
    public static Object check(Object reference) {
        return Objects.requireNonNull(reference);
    }
}
