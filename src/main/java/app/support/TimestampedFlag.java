/*
 * Holds a boolean flag paired with a long timestamp; the empty constructor leaves false and 0.
 */
package app.support;

public final class TimestampedFlag {
    public boolean enabled;
    public long timestamp;

    public TimestampedFlag() {
    }

    public TimestampedFlag(boolean enabled, long timestamp) {
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}
