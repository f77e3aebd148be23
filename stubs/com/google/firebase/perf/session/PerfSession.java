// Declaration of Firebase Performance's PerfSession (not served); d(List) builds the session
// records, none when the list is empty.
package com.google.firebase.perf.session;

import java.util.List;

import perfmetrics.SessionRecord;

public class PerfSession {
    public static SessionRecord[] d(List sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        SessionRecord[] records = new SessionRecord[sessions.size()];
        for (int i = 0; i < records.length; i++) {
            records[i] = new SessionRecord();
        }
        return records;
    }
}
