// Stand-in for an obfuscated IronSource SDK internal (not served): an event name.
// Declaration only.
package com.ironsource.sdk.a;

public class h_2 {
    public static final h_2 r = new h_2();
}
