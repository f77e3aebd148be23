/*
 * Sets up app-wide helpers and the app open ad, and decides whether to show that ad each time the
 * whole process comes to the foreground. onCreate builds the shared fragmentHelper, analytics and
 * remoteConfig objects and starts the Mobile Ads SDK. It also registers this object for both
 * per-activity callbacks and process lifecycle events. onActivityStarted keeps currentActivity
 * pointing at the latest started screen. onStart uses that screen as the ad's host after checking
 * the manager's state, the screen type, a camera flag, l() and a remote chance value.
 */
package com.dravevel.converter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;

import app.home.AdInitListener;
import app.home.AppOpenAdManager;
import app.home.AppOpenFullScreenCallback;

import app.support.HomeActivityHolder;

import analytics.AnalyticsLogger;

import config.ConfigHolder;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Assigned at the end of onCreate and read by onStart and onActivityStarted; its isShowingAd
     * flag is the state those two callbacks share.
     */
    public AppOpenAdManager appOpenAdManager;
    /**
     * Last activity started while no ad was showing; it is the host passed to loadAd, show and the
     * full-screen callback.
     */
    public Activity currentActivity;

    public androidx.fragment.app.f_2 fragmentHelper;
    public AnalyticsLogger analytics;
    public ConfigHolder remoteConfig;

    public MyApplication() {
        // Runs when the Application object is constructed, before onCreate; if the native library
        // cannot be loaded, UnsatisfiedLinkError is thrown and the process cannot start.
        System.loadLibrary("a");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);

        // Built on the application context so these objects are not tied to any single activity;
        // other classes reach them through these public fields.
        fragmentHelper = new androidx.fragment.app.f_2(getApplicationContext(), 14);
        analytics = new AnalyticsLogger(getApplicationContext());
        remoteConfig = new ConfigHolder(getApplicationContext());

        // Initialize Mobile Ads SDK.
        MobileAds.initialize(this, new AdInitListener(this, 0));

        // Registered before appOpenAdManager is assigned below, and onStart dereferences it; this
        // is fine because activities only start after Application.onCreate returns.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Create the appOpenAdManager.
        appOpenAdManager = new AppOpenAdManager(this);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    // LifecycleObserver methods
    @Override
    public final void onStart(LifecycleOwner owner) {
        // Show the ad (if available) when the app moves to foreground.
        AppOpenAdManager manager = appOpenAdManager;
        Activity activity = currentActivity;
        // Built on every onStart, even when no ad ends up shown; only the full-screen callback
        // below receives it.
        HomeActivityHolder onShowAdComplete = new HomeActivityHolder(manager, 24);
        // A show already in progress is left alone, so a second foreground event cannot start a
        // second show.
        if (manager.isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showed.");
        } else if (!manager.isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // Loading only happens on this path; the loaded ad serves a later onStart, not this
            // one.
            manager.loadAd(activity);
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            // The callback is attached before the checks below, so it is set even when this pass
            // ends up not showing the ad.
            manager.appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(manager, onShowAdComplete, activity));
            // Never shown over the splash, onboarding or premium screens, or while
            // HomeActivity.cameraInProgress is set.
            if (!(activity instanceof SplashScreen) && !(activity instanceof Onboarding) && !(activity instanceof PremiumActivity)
                    && !HomeActivity.cameraInProgress) {
                MyApplication application = manager.application;
                // Nothing is shown unless l() returns true; otherwise control falls through to the
                // "Will NOT show ad" lines at the end.
                if (application.fragmentHelper.l()) {
                    try {
                        // The remote config decides how often the ad may be shown.
                        if (Math.random() <= Double.parseDouble(application.remoteConfig.remoteConfig.getString("APP_OPEN_AD_CHANCE"))) {
                            application.analytics.logEvent("APP_OPEN_AD_SHOWN", "app open ad show attempt");
                            // Set before show so onActivityStarted stops replacing currentActivity
                            // while the ad is up.
                            manager.isShowingAd = true;
                            manager.appOpenAd.show(activity);
                            // Per-screen events are logged after show is called, in addition to
                            // APP_OPEN_AD_SHOWN.
                            if (activity instanceof HomeActivity) {
                                application.analytics.logEvent("HOME_SCREEN_APP_OPEN_AD", "app open ad shown");
                            }
                            if (activity instanceof ResultActivity) {
                                application.analytics.logEvent("RESULT_SCREEN_APP_OPEN_AD", "app open ad shown");
                            }
                            if (activity instanceof HistoryActivity) {
                                application.analytics.logEvent("HISTORY_SCREEN_APP_OPEN_AD", "app open ad shown");
                            }
                            if (activity instanceof CodeScan) {
                                application.analytics.logEvent("CODE_SCREEN_APP_OPEN_AD", "app open ad shown");
                            }
                            return;
                        }
                        application.analytics.logEvent("APP_OPEN_AD_BLOCKED", "app open ad blocked from showing");
                        manager.isShowingAd = false;
                        Log.d("AppOpenAdManager", "Will NOT show ad.");
                        return;
                    } catch (Exception e) {
                        // Any exception in the block, an unparsable chance value included, shows
                        // the ad without the chance check or any analytics event.
                        manager.isShowingAd = true;
                        manager.appOpenAd.show(activity);
                        return;
                    }
                }
            }
            // Reached when the screen is excluded, the camera flag is set, or l() returned false.
            manager.isShowingAd = false;
            Log.d("AppOpenAdManager", "Will NOT show ad.");
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    // ActivityLifecycleCallback methods
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // While an ad is showing, started activities are not recorded, so currentActivity stays on
        // the screen the ad was shown over.
        if (!appOpenAdManager.isShowingAd)
            currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

}
