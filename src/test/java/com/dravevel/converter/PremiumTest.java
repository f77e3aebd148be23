/*
 * Drives the app's premium paths through real activities under Robolectric: the premium screen,
 * the home premium sheet, banners and interstitials, the promo banner and crown, announcements,
 * locked features and the share menu. Remote-config values are changed by editing
 * RemoteConfigDefaults.VALUES and reapplying them. App state is seeded through the
 * shared-preference files the app reads, so each test sets up its scenario before building an
 * activity. Purchases come from BillingState's test list; while it is empty, every buy ends in the
 * "Item not Found" toast and ads stay on. tearDown restores the defaults and empties that list so
 * tests do not leak into each other.
 */
package com.dravevel.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.f_2;

import com.android.billingclient.api.Purchase;
import com.dravevel.converter.ui.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.home.HomeBottomSheet;
import app.home.PremiumSheetFragment;
import billing.BillingState;
import config.RemoteConfigDefaults;
import remoteconfig.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * These are the product ids a buy click must select: the monthly subscription and the one-time
     * lifetime purchase.
     */
    private static final String MONTHLY = "text_snap_pro_soul_cloud_monthly";
    private static final String LIFETIME = "text_snap_soul_cloud_remove_ads";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Each test instance copies the defaults before any config call, so tearDown can restore
     * exactly what was there.
     */
    private final Map<String, String> saved = new HashMap<>(RemoteConfigDefaults.VALUES);

    @After
    public void tearDown() {
        RemoteConfigDefaults.VALUES.clear();
        RemoteConfigDefaults.VALUES.putAll(saved);
        // Values take effect only once setDefaults runs again, as config also does, so refilling
        // the map alone would leave the changed values applied.
        RemoteConfig.getInstance().setDefaults();
        // Empties the purchase list so a purchase recorded by one test cannot turn ads off in the
        // next.
        BillingState.setTestPurchases("inapp", Collections.emptyList());
    }

    private void config(String key, String value) {
        RemoteConfigDefaults.VALUES.put(key, value);
        RemoteConfig.getInstance().setDefaults();
    }

    private static void idle() {
        // Runs the queued main-looper work, such as fragment transactions and posted callbacks, so
        // its results can be asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean adsShown() {
        return new f_2(app, 14).l();
    }

    private void settings(String key, Object value) {
        // Writes straight into the settings file before the activity is built. commit is
        // synchronous, so the value is in place when setup reads it.
        android.content.SharedPreferences.Editor e = app.getSharedPreferences("com.soulcloud.dravevel.settings", 0).edit();
        // Only Boolean, Integer and String are handled; any other type reaches the String cast and
        // throws ClassCastException.
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else e.putString(key, (String) value);
        e.commit();
    }

    private static PremiumSheetFragment sheet(FragmentActivity a) {
        // Idles first so any pending show or dismiss transaction has finished.
        idle();
        PremiumSheetFragment f = (PremiumSheetFragment) a.getSupportFragmentManager().findFragmentByTag("Premium Sheet");
        // A fragment still registered under the tag but removed, or without a view, counts as not
        // shown, so a dismissed sheet reads as null.
        return f != null && f.isAdded() && f.getView() != null ? f : null;
    }

    private static void assertUnpaidToast() {
        idle();
        // Every purchase in these tests ends here because no product is found. reset clears the
        // toast so a later check cannot pass on a stale one.
        assertEquals("Item not Found", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    @Test
    public void premiumScreenShowsPriceAndBuyEndsUnpaid() throws Exception {
        ActivityController<PremiumActivity> c = Robolectric.buildActivity(PremiumActivity.class).setup();
        PremiumActivity a = c.get();
        // The crown image loads asynchronously. This polls up to 300 times, 20 ms apart (about six
        // seconds), idling the looper each round so the result can be delivered.
        for (int i = 0; i < 300 && a.crownImage.getDrawable() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        assertNotNull(a.crownImage.getDrawable());
        // With no SALE_PRICE configured, the screen shows the full price alone, a one-time label
        // and no limited-offer text.
        assertEquals("$4.99", a.salePrice.getText().toString());
        assertEquals("One Time Payment", a.saleAlertText.getText().toString());
        assertEquals(View.GONE, a.limitedText.getVisibility());
        a.findViewById(R.id.buy).performClick();
        assertUnpaidToast();
        assertEquals(LIFETIME, a.billing.g);
        assertTrue(((BillingState) a.billing.f).isReady());
        assertTrue(adsShown());
        // Pausing and stopping must end the billing connection, so it is not held while the screen
        // is hidden.
        c.pause().stop();
        assertFalse(((BillingState) a.billing.f).isReady());
    }

    @Test
    public void premiumScreenShowsSale() {
        // A sale price of 2.99 against 4.99 shows both prices and the discount: (4.99 - 2.99) /
        // 4.99 is about 0.40, shown as 40% OFF.
        config("SALE_PRICE", "2.99");
        PremiumActivity a = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        assertEquals("$2.99 $4.99", a.salePrice.getText().toString());
        assertEquals("40% OFF", a.saleAlertText.getText().toString());
        assertEquals(View.VISIBLE, a.limitedText.getVisibility());
        assertEquals("Limited time offer", a.limitedText.getText().toString());
        assertEquals(View.VISIBLE, a.saleAnimation.getVisibility());
    }

    @Test
    public void firstHomeVisitShowsSheetWithOptionsBuyAndClose() {
        // A fresh install has no settings, so the first home start opens the sheet by itself.
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PremiumSheetFragment s = sheet(a);
        assertNotNull(s);
        assertEquals("Monthly", s.subscribe.getText().toString());
        assertEquals("Lifetime", s.lifetime.getText().toString());
        assertEquals("Best value", s.lifetimeTag.getText().toString());
        assertEquals(View.INVISIBLE, s.subTag.getVisibility());
        assertEquals("Subscribe", s.buy.getText().toString());
        assertEquals(View.VISIBLE, s.cancelText.getVisibility());

        // Switching to lifetime changes the buy label and hides the cancellation note, which only
        // applies to the subscription.
        s.lifetime.performClick();
        assertEquals("Buy once", s.buy.getText().toString());
        assertEquals(View.INVISIBLE, s.cancelText.getVisibility());
        s.buy.performClick();
        assertEquals(LIFETIME, a.sessionManager.g);
        assertUnpaidToast();
        s.subscribe.performClick();
        assertEquals("Subscribe", s.buy.getText().toString());
        s.buy.performClick();
        assertEquals(MONTHLY, a.sessionManager.g);
        idle();
        // Neither failed purchase changes the ad state: ads stay on.
        assertTrue(adsShown());

        // The close button fades in only after X_BUTTON_TIMEOUT (3000 ms).
        Animation fade = s.close.getAnimation();
        Transformation t = new Transformation();
        // The animation is driven by hand at chosen times: alpha is 0 at 2900 ms and 1 at 3500 ms,
        // so the fade starts after the 3000 ms timeout and is complete by 3500 ms.
        fade.setStartTime(0);
        fade.getTransformation(2900, t);
        assertEquals(0f, t.getAlpha(), 0.01f);
        fade.getTransformation(3500, t);
        assertEquals(1f, t.getAlpha(), 0.01f);

        assertFalse(new f_2(app, 14).n());
        // Closing the sheet is what turns n() from false to true. It also requests
        // POST_NOTIFICATIONS with request code 1022.
        s.close.performClick();
        assertNull(sheet(a));
        assertTrue(new f_2(app, 14).n());
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1022, shadowOf(a).getLastRequestedPermission().requestCode);
    }

    @Test
    public void sheetReturnsEveryXOpensOfTheDay() {
        settings("seen_welcome", true);
        settings("last_open_day", new SimpleDateFormat("MMM dd, yyyy").format(new Date()));
        // Seeds a returning user who has seen the welcome and already has three opens recorded for
        // today.
        settings("app_open_count", 3);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        PremiumSheetFragment s = sheet(c.get());
        assertNotNull(s); // a returning free user sees it on every start
        s.dismiss();
        // A dismissal lasts for the rest of the same open; the sheet can only come back on a later
        // one.
        assertNull(sheet(c.get()));
        // A pause followed by a resume counts as another open of the day, so the sheet's return
        // can be checked at chosen counts without rebuilding the activity.
        c.pause().resume(); // 5th open of the day
        assertNotNull(sheet(c.get()));
        sheet(c.get()).dismiss();
        c.pause().resume(); // 6th
        assertNull(sheet(c.get()));
    }

    /** The banner in that frame has loaded: the frame takes its height. */
    private static void assertBannerShown(Activity a, int frame) {
        View banner = a.findViewById(frame);
        // An exact 1080 px width with unspecified height lets the frame size to its content. Its
        // height stays 0 until a banner has loaded into it.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertTrue(banner.getMeasuredHeight() > 0);
    }

    @Test
    public void everyBannerLoadsAndHomeKeepsItsInterstitialForAUserWhoSeesAds() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertBannerShown(home, R.id.homeAdFrame);
        // Clearing the field first proves that loadInterstitialAd itself fills it, not the load
        // done at start-up.
        home.interstitialAd = null;
        home.loadInterstitialAd();
        assertNotNull(home.interstitialAd);
        assertBannerShown(Robolectric.buildActivity(ResultActivity.class).setup().get(), R.id.resultAdFrame);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertBannerShown(Robolectric.buildActivity(CodeScan.class).setup().get(), R.id.scanAdFrame);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertBannerShown(main, R.id.homeAdFrame);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_results, 0);
        idle();
        assertBannerShown(main, R.id.resultAdFrame);
    }

    @Test
    public void promoBannerAndCrown() {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With default config the promo banner is hidden and the crown is shown.
        assertEquals(View.GONE, a.promoBanner.getVisibility());
        assertEquals(View.VISIBLE, a.proCrownIcon.getVisibility());
        sheet(a).dismiss();
        idle();
        // With PRIORITIZE_PREMIUM_DIALOG on, the crown opens the sheet. The first sheet was
        // dismissed, so the sheet found afterwards must be a new one.
        config("PRIORITIZE_PREMIUM_DIALOG", "true");
        a.proCrownIcon.performClick();
        assertNotNull(sheet(a));

        // PROMO_BANNER 2 gives the red banner with the 40% text and hides the crown. A new
        // activity is built so it picks up the changed values.
        config("PROMO_BANNER", "2");
        config("PRIORITIZE_PREMIUM_DIALOG", "false");
        a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.promoBanner.getVisibility());
        assertEquals(View.INVISIBLE, a.proCrownIcon.getVisibility());
        assertEquals("40% OFF PREMIUM! Limited time offer", a.promoText.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.red_fade), ((ColorDrawable) a.promoBanner.getBackground()).getColor());
        a.promoBanner.performClick();
        assertEquals(LIFETIME, a.sessionManager.g);
        assertUnpaidToast();
    }

    @Test
    public void announcementFollowsItsAction() {
        settings("seen_welcome", true);
        // Formatted with an English locale so the month name matches whatever the device locale
        // is.
        String today = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new Date());
        config("ANNOUNCEMENT_DATE", today);
        config("ANNOUNCEMENT_TITLE", "News");
        // The web action makes the dialog button open the configured link with ACTION_VIEW.
        config("ANNOUNCEMENT_BUTTON_ACTION", "web");
        config("ANNOUNCEMENT_BUTTON_ACTION_LINK", "https://example.com/news");
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(a.announcementDialog.isShowing());
        assertEquals("News", ((TextView) a.announcementDialog.findViewById(R.id.mainText)).getText().toString());
        a.announcementDialog.findViewById(R.id.selectImages).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/news", view.getDataString());

        // Today is marked as visited and the announcement as unseen, so the second start shows it
        // again, this time with the pro action.
        settings("last_open_day", today);
        settings("seen_announcement", false);
        // The pro action starts the lifetime purchase directly instead of opening a link.
        config("ANNOUNCEMENT_BUTTON_ACTION", "pro");
        a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(a.announcementDialog.isShowing());
        a.announcementDialog.findViewById(R.id.selectImages).performClick();
        assertEquals(LIFETIME, a.sessionManager.g);
        assertUnpaidToast();
        assertTrue(adsShown());
    }

    @Test
    public void lockedFeaturesInResultAndHistoryOfferTheSheet() {
        // PDF export is locked for a user who sees ads, so the tap opens the sheet; its default
        // selection buys the monthly product.
        Intent result = new Intent(app, ResultActivity.class).putExtra("results", "Hello");
        ResultActivity r = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        r.findViewById(R.id.saveButton).performClick();
        r.saveDialog.findViewById(R.id.pdfExport).performClick();
        sheet(r).buy.performClick();
        assertEquals(MONTHLY, r.appAdSettings.g);
        assertUnpaidToast();

        HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Picking the three-day smart-storage period is a locked option and opens the sheet.
        h.findViewById(R.id.smartStorage).performClick();
        ((android.widget.RadioButton) h.scanDialog.findViewById(R.id.threeDays)).setChecked(true);
        PremiumSheetFragment s = sheet(h);
        s.lifetime.performClick();
        s.buy.performClick();
        assertEquals(LIFETIME, h.adLifecycle.g);
        assertUnpaidToast();
        assertTrue(adsShown());
    }

    @Test
    public void topMenuSharesTheApp() {
        settings("seen_welcome", true);
        // Ads false marks a premium user, so no premium sheet opens alongside the menu.
        app.getSharedPreferences("com.soulcloud.dravevel.adsettings", 0).edit().putBoolean("ads", false).commit();
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        a.topMenuButton.performClick();
        idle();
        HomeBottomSheet menu = (HomeBottomSheet) a.getSupportFragmentManager().findFragmentByTag("Bottom Sheet");
        menu.getView().findViewById(R.id.shareApp).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must carry the app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.dravevel.converter"));
    }

    @Test
    public void recordedPurchaseTurnsAdsAndPromptsOff() throws Exception {
        BillingState.setTestPurchases("inapp", Collections.singletonList(
                new Purchase("{\"purchaseState\":0,\"purchaseToken\":\"t\",\"acknowledged\":true}")));
        // Starting MainActivity queries the recorded purchase, and idling delivers the result.
        // After that, ads are off and the home screen neither shows the sheet nor locks features.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertFalse(adsShown());
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(sheet(a));
        // n() is already true without any sheet having been closed, the same state the first home
        // test reaches by closing the sheet.
        assertTrue(new f_2(app, 14).n());
        assertEquals(View.INVISIBLE, a.proCrownIcon.getVisibility());
        a.pdfIcon.performClick(); // a locked feature opens its picker instead of the sheet
        assertNull(sheet(a));
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void connectingToBuyRestoresARecordedPurchase() throws Exception {
        BillingState.setTestPurchases("inapp", Collections.singletonList(
                new Purchase("{\"purchaseState\":0,\"purchaseToken\":\"t\",\"acknowledged\":true}")));
        PremiumActivity a = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // Building the premium screen alone does not apply the recorded purchase. Ads go off only
        // after the buy click connects billing and the purchase is restored.
        assertTrue(adsShown());
        a.findViewById(R.id.buy).performClick();
        idle();
        assertFalse(adsShown());
    }
}
