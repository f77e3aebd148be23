// Declaration of a null-check helper of WorkManager internals (not served).
package nullness;

import java.util.Objects;

public final class NullChecks {
    public static Object checkNotNull(Object value, String name) {
        return Objects.requireNonNull(value, name);
    }
}
