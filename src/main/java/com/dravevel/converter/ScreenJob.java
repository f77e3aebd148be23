/*
 * Runs two unrelated jobs. Role 25 does network I/O through Jsoup, so it has to run off the main
 * thread. It stores the page text on HomeActivity, then posts an ErrorStateRunnable to the UI
 * thread with flag 1 on success and 0 on failure. Any other role ends SplashScreen.
 */
package com.dravevel.converter;

import android.content.Intent;

import org.jsoup.Jsoup;

import app.home.ErrorStateRunnable;

/**
 * Runnable chosen by role: 25 fetches the web page typed in HomeActivity (on a background thread)
 * and 27 leaves the splash screen for onboarding (first run) or home.
 */
public final class ScreenJob implements Runnable {
    public final int role;
    public final Object host;

    public ScreenJob(Object host, int role) {
        this.role = role;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.role) {
            case 25: {
                HomeActivity home = (HomeActivity) this.host;
                String url = home.websiteUrl;
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "https://" + url;
                }
                boolean fetched;
                try {
                    home.webPageText = Jsoup.connect(url).get().text();
                    fetched = true;
                } catch (Exception e) {
                    // Any failure, a malformed address included, leaves webPageText empty rather
                    // than holding text from an earlier fetch.
                    home.webPageText = "";
                    fetched = false;
                }
                home.runOnUiThread(new ErrorStateRunnable(this, fetched ? 1 : 0));
                return;
            }
            default: {
                SplashScreen splash = (SplashScreen) this.host;
                // If appState.n() is true the user goes to HomeActivity, otherwise to Onboarding.
                Class<?> next = splash.appState.n() ? HomeActivity.class : Onboarding.class;
                splash.startActivity(new Intent(splash, next));
                splash.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // finish removes the splash from the back stack, so Back does not return to it.
                splash.finish();
                return;
            }
        }
    }
}
