// Declaration of Firebase Performance's TraceMetric.Builder (not served).
package perfmetrics;

public class TraceRecordBuilder {
    public final Object instance = new TraceRecord();

    public void setName(String name) {
        ((TraceRecord) instance).name = name;
    }

    public void setClientStartTime(long time) {
        ((TraceRecord) instance).clientStartTime = time;
    }

    public void setDuration(long duration) {
        ((TraceRecord) instance).duration = duration;
    }

    public void putCounter(long count, String name) {
        ((TraceRecord) instance).counters.put(name, count);
    }

    public void addSubtrace(TraceRecord subtrace) {
        ((TraceRecord) instance).subtraces.add(subtrace);
    }

    /** The record is built in place, so there is nothing to copy. */
    public void copyOnWrite() {
    }

    public Object build() {
        return instance;
    }
}
