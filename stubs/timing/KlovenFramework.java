// Declaration of a time-unit holder of library internals (not served); constructor only.
package timing;

import java.util.concurrent.TimeUnit;

public class KlovenFramework {
    public final TimeUnit unit;

    public KlovenFramework(TimeUnit unit) {
        this.unit = unit;
    }
}
