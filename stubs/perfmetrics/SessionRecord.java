// Declaration of Firebase Performance's PerfSession proto (not served); a type only.
package perfmetrics;

public class SessionRecord {
}
