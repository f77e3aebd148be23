// Declaration of Firebase In-App Messaging's analytics connector holder (not served); the members
// MultiRoleAdapter's unreached subscribe reads.
package analytics;

import bridges.CallbackAdapter;

public class AnalyticsListenerHolder {
    public Object handle;
    public Connector connector;

    public interface Connector {
        Object registerListener(String origin, CallbackAdapter listener);
    }
}
