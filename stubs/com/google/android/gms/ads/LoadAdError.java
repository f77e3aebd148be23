// Stand-in for Google Mobile Ads SDK (not served): a load error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
