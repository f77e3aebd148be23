// Stand-in for an obfuscated IronSource SDK internal (not served): the event reporter.
// Declaration only.
package com.ironsource.sdk.a;

import java.util.Map;

public class f_2 {
    public static void a(h_2 event, Map<String, Object> params) {
    }
}
