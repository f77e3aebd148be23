/*
 * Sends named Firebase Analytics events, each with a single "log_description" string parameter
 * built from the caller's text.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Logs an app event with a short description. */
public final class AnalyticsLogger {
    private final FirebaseAnalytics analytics;

    public AnalyticsLogger(Context context) {
        // getInstance returns the app-wide analytics object, so several loggers all report through
        // the same tracker.
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    public final void logEvent(String name, String description) {
        Bundle bundle = new Bundle();
        bundle.putString("log_description", description);
        analytics.logEvent(name, bundle);
    }
}
