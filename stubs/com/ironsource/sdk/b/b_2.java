// Stand-in for an obfuscated IronSource SDK internal (not served): an ad view listener.
// Declaration only; nothing creates it.
package com.ironsource.sdk.b;

import org.json.JSONObject;

public class b_2 {
    public Object a;
    public Object b;

    public void a(String adViewId, JSONObject data) {
    }
}
