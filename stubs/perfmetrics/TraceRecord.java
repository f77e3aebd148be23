// Declaration of Firebase Performance's TraceMetric proto (not served): the fields a trace fills.
package perfmetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are public and mutable here; the generated proto exposes them only through getters.
 */
public class TraceRecord {
    public String name;
    public long clientStartTime;
    public long duration;
    public final Map<String, Long> counters = new HashMap<>();
    public final List<TraceRecord> subtraces = new ArrayList<>();
    public final Map<String, String> customAttributes = new HashMap<>();
    public final List sessions = new ArrayList();

    public static TraceRecordBuilder newBuilder() {
        return new TraceRecordBuilder();
    }

    public static Map<String, String> mutableCustomAttributes(TraceRecord record) {
        return record.customAttributes;
    }

    public static void addAllSessions(TraceRecord record, List sessions) {
        record.sessions.addAll(sessions);
    }
}
