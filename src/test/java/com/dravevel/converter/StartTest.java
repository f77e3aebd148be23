/*
 * Robolectric tests of the start flow: how long the splash waits, where it leads on first and
 * later runs, the onboarding pager, and when the app-open ad appears on return to the foreground.
 * ProcessLifecycleOwner is one object for the whole JVM, so every ad test goes through
 * appInForegroundCycle to hook it to the current application, and opens screens through open so
 * tearDown can pause and stop them afterwards. foreground is one background-and-return cycle. It
 * first clears the log, so logged only sees the analytics lines from that cycle.
 */
package com.dravevel.converter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.home.AppOpenAdManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Holds the controllers opened through open, so tearDown can bring each one below STARTED and
     * the process lifecycle ends in the background for the next test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        // A static flag: without the reset, a camera opened in one test would still block ads in
        // the next.
        HomeActivity.cameraInProgress = false;
        // Leave the process in the background (ProcessLifecycleOwner is static across tests).
        for (ActivityController<?> c : started) {
            // The state is read once before either call, so a resumed screen gets both pause and
            // stop, and an already stopped one gets neither; this avoids an illegal lifecycle
            // step.
            Lifecycle.State state = ((LifecycleOwner) c.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) c.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) c.stop();
        }
        // ProcessLifecycleOwner only reports the process as stopped after a short delay (700 ms in
        // AndroidX), so the main looper runs a full second past it.
        idle(1000);
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * commit writes at once, so an activity built on the next line already reads the new value.
     */
    private static void settings(String key, boolean value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.soulcloud.dravevel.settings", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    @Test
    public void firstRunSplashShowsTitleThenOpensOnboarding() {
        // Taken before setup, so any simulated time that setup uses counts toward the 2400 ms
        // checked below.
        long start = SystemClock.uptimeMillis();
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        TextView title = splash.get().findViewById(R.id.app_title);
        assertEquals(splash.get().getString(R.string.app_name), title.getText().toString());
        // Runs the clock to 2400 ms after creation with nothing started yet; 500 ms more, at 2900
        // ms, Onboarding has started. So the splash delay lies between those two marks.
        idle(start + 2400 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        idle(500);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Onboarding.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Paused before its time, the splash closes.
        ActivityController<SplashScreen> paused = Robolectric.buildActivity(SplashScreen.class).setup();
        // Pausing before the delay is over must finish the splash, without waiting for the timer.
        paused.pause();
        assertTrue(paused.get().isFinishing());
    }

    @Test
    public void laterRunSplashOpensHome() {
        // With seen_welcome set, the same splash leads to HomeActivity instead of Onboarding.
        settings("seen_welcome", true);
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        idle(2500);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onboardingPagesNextBackAndHome() {
        ActivityController<Onboarding> controller = Robolectric.buildActivity(Onboarding.class).setup();
        Onboarding onboarding = controller.get();
        ViewPager pager = onboarding.findViewById(R.id.onboard_view_pager);
        TabLayout tabs = onboarding.findViewById(R.id.onboardTabs);
        // Five pages, and one tab for each page.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, tabs.getTabCount());
        assertEquals(0, pager.getCurrentItem());
        click(pager, R.id.onboardNext);
        assertEquals(1, pager.getCurrentItem());
        click(pager, R.id.onboardBack);
        assertEquals(0, pager.getCurrentItem());
        // Next walks pages 1 to 4. Only on the last page (index 4) does the Next at the end of the
        // test leave for HomeActivity and finish onboarding.
        for (int page = 1; page < 5; page++) {
            click(pager, R.id.onboardNext);
            assertEquals(page, pager.getCurrentItem());
        }
        assertNull(shadowOf(onboarding).getNextStartedActivity());
        click(pager, R.id.onboardNext);
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }

    /** Clicks the view with that id on the page on show. */
    private static void click(ViewPager pager, int id) {
        // requireView throws when the fragment has no view, so this relies on getItem returning
        // the fragment that is on show.
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // The first idle lets a page switch settle so the view exists. The second lets the click's
        // effects, a page change or a started activity, happen before the assertions.
        idle(500);
        adapter.getItem(pager.getCurrentItem()).requireView().findViewById(id).performClick();
        idle(500);
    }

    // ---- app-open ad ----

    private MyApplication appInForegroundCycle() {
        // The cast holds only when the test application is MyApplication.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The process start runs the manifest's androidx.startup provider (Robolectric starts none). androidx.startup
        // keeps what it initialized for the whole JVM, so a later test attaches the process lifecycle to its own app.
        boolean first = ProcessLifecycleOwner.get().getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED;
        // The provider authority is the package name plus ".androidx-startup", the one
        // androidx.startup registers.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        if (!first) new ProcessLifecycleInitializer().create(app);
        return app;
    }

    /**
     * setup runs create, start and resume. Recording the controller is what lets tearDown undo the
     * resume.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        started.add(c);
        return c;
    }

    /** Sends the app to the background and back; true when the app-open ad was shown on return. */
    private static boolean foreground(ActivityController<?> screen, AppOpenAdManager manager) {
        // The reference from before the cycle is kept: a different ad object after the return
        // counts as the old one having been shown.
        AppOpenAd ad = manager.appOpenAd;
        // Clears the log so logged only sees events from this cycle.
        ShadowLog.clear();
        screen.pause().stop();
        // 800 ms passes the process lifecycle's stop delay, so the CREATED check below is
        // reliable.
        idle(800);
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        // restart runs start, so this puts the process back at STARTED, which is what triggers the
        // ad check.
        screen.restart().resume();
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        assertNotNull(manager.appOpenAd);
        return manager.appOpenAd != ad;
    }

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // The space after the event name keeps one event from matching another whose name only
            // begins the same way.
            if (item.msg.startsWith(event + " ")) return true;
        }
        return false;
    }

    @Test
    public void appOpenAdOverHomeShownByChance() {
        settings("seen_welcome", true);
        MyApplication app = appInForegroundCycle();
        AppOpenAdManager manager = app.appOpenAdManager;
        // There is no ad before Home opens.
        assertNull(manager.appOpenAd);
        ActivityController<HomeActivity> home = open(HomeActivity.class);
        // No ad ready on the first start: a load starts.
        assertTrue(manager.isAdAvailable());
        int shown = 0;
        // The ad decision is random. Forty returns at 0.3 give 0.7^40 ≈ 6e-7 for no show at all,
        // and 0.3^40 ≈ 1e-21 for a show every time.
        for (int i = 0; i < 40; i++) {
            if (foreground(home, manager)) {
                shown++;
                assertTrue(logged("APP_OPEN_AD_SHOWN") && logged("HOME_SCREEN_APP_OPEN_AD"));
            } else {
                assertTrue(logged("APP_OPEN_AD_BLOCKED"));
            }
        }
        // APP_OPEN_AD_CHANCE is 0.3 by default: never shown or always shown would each take odds below 1e-6.
        assertTrue("shown " + shown, shown > 0 && shown < 40);
    }

    @Test
    public void appOpenAdNeverOverStartScreensCameraOrForPremiumUser() {
        settings("seen_welcome", true);
        MyApplication app = appInForegroundCycle();
        AppOpenAdManager manager = app.appOpenAdManager;
        // Each of these screens gets 15 cycles and never shows an ad.
        for (Class<? extends Activity> screen : new Class[] {SplashScreen.class, Onboarding.class, PremiumActivity.class}) {
            ActivityController<? extends Activity> c = open(screen);
            for (int i = 0; i < 15; i++) assertFalse(screen.getSimpleName(), foreground(c, manager));
            // Stopped before the next screen opens, so only one screen is ever in the foreground.
            c.pause().stop();
        }
        ActivityController<HomeActivity> home = open(HomeActivity.class);
        for (int i = 0; i < 15; i++) {
            // The camera is opened again before every return, so every cycle meets the camera
            // block.
            home.get().openCamera();
            assertFalse("camera", foreground(home, manager));
        }
        // Setting ads to false marks the user as premium, and from then on no return shows an ad.
        app.getSharedPreferences("com.soulcloud.dravevel.adsettings", Context.MODE_PRIVATE).edit().putBoolean("ads", false).commit();
        for (int i = 0; i < 15; i++) assertFalse("premium", foreground(home, manager));
    }
}
