// Stand-in for an obfuscated IronSource SDK internal (not served): the web ad view controller that
// adview tasks clean up. Declaration only; nothing creates it.
package com.ironsource.sdk.c;

import android.webkit.WebView;

public class d_2 {
    public WebView e;
    public String c;
    public com.ironsource.sdk.b.b_2 f;
    public Object g;

    public void a(String adViewId, String name) {
    }

    public void b(String callId, String message) {
    }
}
