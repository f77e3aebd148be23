/*
 * Wraps System.currentTimeMillis, so callers share one source of the current time in milliseconds.
 */
package timing;

/** The wall clock, in milliseconds. */
public final class Clock {
    public static long now() {
        return System.currentTimeMillis();
    }
}
