// Declaration of Firebase Performance's TraceMetric.Builder (not served).
package perfmetrics;

public class TraceRecordBuilder {
    public final TraceRecord instance = new TraceRecord();

    public void setName(String name) {
        instance.name = name;
    }

    public void setClientStartTime(long time) {
        instance.clientStartTime = time;
    }

    public void setDuration(long duration) {
        instance.duration = duration;
    }

    public void putCounter(long count, String name) {
        instance.counters.put(name, count);
    }

    public void addSubtrace(TraceRecord subtrace) {
        instance.subtraces.add(subtrace);
    }

    /** The record is built in place, so there is nothing to copy. */
    public void copyOnWrite() {
    }

    /**
     * Returns the live instance, so later setters still change it, while a protobuf builder copies
     * on write after build().
     */
    public TraceRecord build() {
        return instance;
    }
}
