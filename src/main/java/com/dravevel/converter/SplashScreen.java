/*
 * Shows the launch screen and reads the display time from remote config. It sets consent flags for
 * several ad networks, starts the Mobile Ads SDK and may preload the app open ad. It then
 * schedules ScreenJob to run after the delay. The delay lives in a static field shared by every
 * instance, and onPause finishes the activity so back navigation does not return to the splash.
 */
package com.dravevel.converter;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.f_2;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.vungle.warren.Vungle;

import androidx.appcompat.app.AppCompatActivity;

import m.i.n.ActivityInitializer;

import app.home.AdInitListener;

import config.ConfigHolder;

public class SplashScreen extends AppCompatActivity {

    public TextView appTitle;
    public f_2 appState;


    /**
     * Static default in milliseconds; a parsed SPLASH_SCREEN_TIMEOUT such as "1500" replaces it
     * for the rest of the process, and a value parseInt rejects leaves the previous one in place.
     */
    public static int splashDelay = 2500;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInitializer.onCreate(this);
        setContentView(R.layout.activity_splash_screen);

        ConfigHolder remoteConfig = new ConfigHolder(this);

        try {
            splashDelay = Integer.parseInt(remoteConfig.remoteConfig.getString("SPLASH_SCREEN_TIMEOUT"));
        } catch (Exception e) {

        }

        // These consent and privacy settings are applied before MobileAds.initialize below is
        // called.
        AppLovinPrivacySettings.setHasUserConsent(true, this);
        AppLovinPrivacySettings.setDoNotSell(true, this);

        IronSource.setConsent(true);
        IronSource.setMetaData("do_not_sell", "true");

        Vungle.updateCCPAStatus(Vungle.Consent.OPTED_OUT);

        MobileAds.initialize(this, new AdInitListener(this, 1));

        ImageView splash = findViewById(R.id.splash_img);
        appTitle = findViewById(R.id.app_title);
        appState = new f_2(this, 14);

        View oldbutton = appTitle;
        Animation setshake = AnimationUtils.loadAnimation(this, R.anim.float_down);
        setshake.setStartOffset(0);
        oldbutton.startAnimation(setshake);

        // The preload needs both l() and n() to return true, and it happens only when the
        // application object is a MyApplication.
        if (appState.l() && appState.n()) {
            Application application = getApplication();

            if (application instanceof MyApplication) {
                // Preload the app open ad.
                ((MyApplication) application).appOpenAdManager.loadAd(this);

            }
        }

        // A Handler created on the main thread runs ScreenJob kind 27 there once splashDelay
        // milliseconds have passed.
        new Handler().postDelayed(new ScreenJob(this, 27), splashDelay);
    }

    @Override
    public final void onPause() {
        // finish runs on any pause, so another screen covering the splash also ends it.
        this.finish();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
