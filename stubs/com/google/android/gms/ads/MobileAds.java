// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served): initialization.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Nothing to start; the listener is told at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // The real SDK calls this later, once its asynchronous initialization finishes.
            listener.onInitializationComplete(new InitializationStatus());
        }
    }
}
