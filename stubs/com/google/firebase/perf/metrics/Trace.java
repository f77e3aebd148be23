// Declaration of Firebase Performance's Trace (not served); the fields MultiRoleAdapter's
// unreached role 18 reads.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Trace {
    public String j;
    public Timer q;
    public Timer r;
    public final Map<String, Counter> k = new HashMap<>();
    public final ArrayList<Trace> n = new ArrayList<>();
    public final List m = new ArrayList();
    private final Map<String, String> attributes = new HashMap<>();

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }
}
