// Declaration of a log-entry value of library internals (not served); constructor only.
package reports;

public class LogEntry {
    public final String content;

    public LogEntry(String content) {
        this.content = content;
    }
}
