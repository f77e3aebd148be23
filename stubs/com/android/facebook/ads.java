// Stand-in for an outside ads hook (class com.android.facebook.ads, not served) that HomeActivity
// calls on resume; nothing to do.
package com.android.facebook;

import android.content.Context;

public class ads {
    public static void get(Context context) {
    }
}
