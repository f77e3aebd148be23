// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): a start-up hook the
// notification path calls; nothing to do.
package com.google.android.gms.ads.internal.util;

public class a_2 {
    public static void n() {
    }
}
