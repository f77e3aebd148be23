// Declaration of Firebase Performance's Counter (not served): name and count.
package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

public class Counter {
    public String c;
    public final AtomicLong d = new AtomicLong();
}
