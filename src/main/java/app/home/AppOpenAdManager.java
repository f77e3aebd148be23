/*
 * Holds at most one app-open ad, the time it was loaded, and two flags that callbacks in this
 * package update. isLoadingAd stops a second load from starting while one is running. The stored
 * ad counts as usable only until AD_LIFETIME_MS has passed since loadTime. After the ad is shown
 * or fails to show, AppOpenFullScreenCallback clears it and calls loadAd again.
 */
package app.home;

import android.content.Context;

import com.dravevel.converter.MyApplication;
import com.dravevel.converter.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import timing.Clock;

/** Keeps one app-open ad loaded for MyApplication to show when the app comes to the foreground. */
public final class AppOpenAdManager {
    /** An app-open ad is shown only within 4 hours of its load. */
    public static final long AD_LIFETIME_MS = 4 * 3600 * 1000L;

    public final MyApplication application;
    public AppOpenAd appOpenAd = null;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    public long loadTime = 0;

    public AppOpenAdManager(MyApplication application) {
        this.application = application;
    }

    public final boolean isAdAvailable() {
        // The comparison is strict. Example: an ad loaded at time t is available at t plus 3h59m,
        // but not at t plus 14,400,000 ms, which is exactly 4 hours.
        return appOpenAd != null && Clock.now() - loadTime < AD_LIFETIME_MS;
    }

    /** Starts a load unless one is running or a fresh ad is ready; context may be null. */
    public final void loadAd(Context context) {
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(context, application.getString(R.string.appOpenAd), new AdRequest.Builder().build(), new AppOpenLoadCallback(this));
    }
}
