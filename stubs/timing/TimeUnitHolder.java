// Declaration of a time-unit holder of library internals (not served); constructor only.
package timing;

import java.util.concurrent.TimeUnit;

public class TimeUnitHolder {
    public final TimeUnit unit;

    public TimeUnitHolder(TimeUnit unit) {
        this.unit = unit;
    }
}
