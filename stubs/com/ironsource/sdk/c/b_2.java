// Stand-in for an obfuscated IronSource SDK internal (not served): the ad view container that
// adview.ViewRemovalTask empties. Declaration only; nothing creates it.
package com.ironsource.sdk.c;

import android.content.Context;
import android.widget.FrameLayout;

public class b_2 extends FrameLayout {
    public d_2 a;

    public b_2(Context context) {
        super(context);
    }
}
