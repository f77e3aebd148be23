// Declaration of Firebase Performance's Timer (not served): wall-clock and elapsed microseconds.
package com.google.firebase.perf.util;

public class Timer {
    public long c;
    public long d;
}
