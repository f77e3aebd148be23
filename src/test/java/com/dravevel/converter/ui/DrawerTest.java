/*
 * Robolectric tests of MainActivity: the drawer pages, the photo path from camera or gallery
 * through the cropper into Results, the Results actions, the About link, and the ad setting that
 * follows billing. start builds the activity and idles it, nav taps a drawer item, and crop takes
 * the cropper request the activity made, runs CropImageActivity on it and hands its answer back,
 * so every photo test calls crop after its pick or capture result. Test purchases are set through
 * a static BillingState call, and resetBilling empties them after each test.
 */
package com.dravevel.converter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.Navigation;

import com.android.billingclient.api.Purchase;
import com.dravevel.converter.R;
import com.google.android.material.navigation.NavigationView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import billing.BillingState;

/** MainActivity (issue 10): drawer pages, Home's camera/gallery through the cropper, Results' actions, About, billing. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * The toast expected whenever the cropper cannot read the image.
     */
    private static final String CROP_ERROR = "Something went wrong. Make sure to use a clear image.";

    @After
    public void resetBilling() {
        // Static state: without this, the paid test's purchase would remove ads in later tests.
        BillingState.setTestPurchases("inapp", Collections.emptyList());
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        // The idle after setup lets the first navigation and its fragment settle before any
        // assertion.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    private static int destination(MainActivity a) {
        // Reads the destination id from the nav host's controller, the same ids the drawer menu
        // items use.
        return Navigation.findNavController(a, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private static void nav(MainActivity a, int item) {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Lets the navigation transaction that the menu action started run.
        idle();
    }

    private static String title(MainActivity a) {
        return a.getSupportActionBar().getTitle().toString();
    }

    /** A small PNG with some pixels, as a picked or captured photo. */
    private static byte[] png() {
        // A plain 40×20 blue image with no text, so OCR of it ends in "No Text Found".
        Bitmap bmp = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        new Canvas(bmp).drawColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Runs the cropper the host started and hands its answer back. */
    private static void crop(MainActivity a) {
        // Fails unless the activity's latest start-for-result was the cropper.
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // setup runs the cropper on that exact intent. Its result code and data are then delivered
        // back to the host under the request that started it.
        CropImageActivity c = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(a).receiveResult(crop.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        // Lets the host act on the crop result, for example navigating to Results.
        idle();
    }

    /** Robolectric draws no frames: lets the drawer's slide time pass and steps it by hand. */
    private static boolean drawerOpenAfterSlide(DrawerLayout drawer, NavigationView nav) {
        // Ten steps of 100 ms cover the slide. computeScroll moves the drawer each step, since
        // nothing else would.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(nav);
    }

    @Test
    public void drawerItemsShowPagesUpOpensDrawerAndBackReturnsHome() {
        MainActivity a = start();
        assertEquals(R.id.nav_home, destination(a));
        assertEquals("Home", title(a));
        NavigationView nav = a.findViewById(R.id.nav_view);
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);

        nav(a, R.id.nav_results);
        assertEquals(R.id.nav_results, destination(a));
        assertEquals("Results", title(a));
        // With no scan yet, Results shows "No Text Found".
        assertEquals("No Text Found", ((EditText) a.findViewById(R.id.resultText)).getText().toString());

        // Every page is top level: Up opens the drawer instead of leaving the page.
        assertTrue(a.onSupportNavigateUp());
        assertTrue(drawerOpenAfterSlide(drawer, nav));
        assertEquals(R.id.nav_results, destination(a));

        // Back only closes the drawer; a second back returns to the start page.
        a.onBackPressed();
        assertFalse(drawerOpenAfterSlide(drawer, nav));
        assertEquals(R.id.nav_results, destination(a));
        a.onBackPressed();
        assertEquals(R.id.nav_home, destination(a));

        nav(a, R.id.nav_about);
        assertEquals(R.id.nav_about, destination(a));
        assertEquals("About", title(a));
        assertNotNull(a.findViewById(R.id.developer_logo));
    }

    @Test
    public void galleryImageGoesThroughCropperToResults() throws Exception {
        MainActivity a = start();
        // The gallery button asks for content with ACTION_GET_CONTENT and waits for a result.
        a.findViewById(R.id.gallery_btn).performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Written to the cache, so the cropper can really read the picked file.
        File img = new File(a.getCacheDir(), "picked.png");
        Files.write(img.toPath(), png());
        // A picker answers with the file's Uri as the data.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        idle();
        crop(a);
        assertEquals(R.id.nav_results, destination(a));
        assertEquals("No Text Found", ((EditText) a.findViewById(R.id.resultText)).getText().toString());
    }

    /** Taps the camera without permissions, grants them and returns the capture request that follows. */
    private static IntentForResult captureAfterPermissions(MainActivity a) {
        a.findViewById(R.id.camera_btn).performClick();
        idle();
        // The camera does not start yet: the permissions are asked for first.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        // The permission request must use code 123, since the result below is sent under that
        // code.
        assertEquals(123, req.requestCode);
        // Granted in the shadow too, so any permission check after the callback passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
        // Two zeros are PERMISSION_GRANTED for both permissions asked.
        a.onRequestPermissionsResult(123, req.requestedPermissions, new int[]{0, 0});
        IntentForResult cam = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        // The capture is requested with code 2001.
        assertEquals(2001, cam.requestCode);
        return cam;
    }

    @Test
    public void cameraAsksPermissionsThenCapturesThroughCropperToResults() {
        MainActivity a = start();
        IntentForResult cam = captureAfterPermissions(a);
        // The Uri the camera is told to write to. The crop later reads the photo from it.
        Uri output = cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        // The camera app writes the photo to the given Uri and answers without data.
        shadowOf(a.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(png()));
        // Camera apps that were given EXTRA_OUTPUT return no data, so the host must read the Uri
        // it chose itself.
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, null);
        crop(a);
        assertEquals(R.id.nav_results, destination(a));
    }

    @Test
    public void homePagePhotoReachesTheCropperAfterTheScreenIsRecreated() {
        // Pre-granted, so the tap goes straight to the capture request without a permission step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.camera_btn).performClick();
        IntentForResult cam = shadowOf(c.get()).getNextStartedActivityForResult();
        Uri output = cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // recreate replaces the activity. The test then checks that the output Uri is still known
        // to the new instance.
        c.recreate();
        MainActivity a = c.get();
        idle();
        shadowOf(a.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(png()));
        // The new instance did not start the capture, so its result is delivered directly with the
        // old request code.
        a.onActivityResult(cam.requestCode, Activity.RESULT_OK, null);
        crop(a);
        assertEquals(R.id.nav_results, destination(a));
    }

    @Test
    public void failedCropShowsOneErrorAndStaysHome() {
        MainActivity a = start();
        // A capture the cropper cannot read (crop started by the activity).
        IntentForResult cam = captureAfterPermissions(a);
        // Nothing was registered for the output Uri, so the cropper cannot read it and fails.
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, null);
        crop(a);
        assertEquals(CROP_ERROR, ShadowToast.getTextOfLatestToast());
        // Exactly one toast: the failure is reported once, not by both the activity and the page.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(R.id.nav_home, destination(a));

        // A picked file that is gone (crop started by the Home page).
        a.findViewById(R.id.gallery_btn).performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // This file is never written, so the cropper fails on it.
        File missing = new File(a.getCacheDir(), "missing.png");
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
        idle();
        crop(a);
        // Now 2: the second failure added exactly one more toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(CROP_ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.nav_home, destination(a));
    }

    @Test
    public void resultsCopyShareSaveAndSpeak() throws Exception {
        MainActivity a = start();
        nav(a, R.id.nav_results);
        EditText text = a.findViewById(R.id.resultText);
        // Filled in directly, so the actions below have known text.
        text.setText("hello world");

        a.findViewById(R.id.copy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello world", cm.getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.share).performClick();
        // Share wraps an ACTION_SEND with the text inside a chooser.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("hello world", share.getStringExtra(Intent.EXTRA_TEXT));

        a.findViewById(R.id.export).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText name = d.findViewById(R.id.fileName);
        // The export dialog suggests a name that starts with TextSnapScan_.
        assertTrue(name.getText().toString().startsWith("TextSnapScan_"));
        name.setText("mytext");
        d.findViewById(R.id.save_file).performClick();
        // The save goes under TextSnap in external storage, with .txt added to the typed name.
        File saved = new File(Environment.getExternalStorageDirectory(), "TextSnap/mytext.txt");
        assertEquals("hello world", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        // A successful save closes the dialog.
        assertFalse(d.isShowing());

        // The language must be marked available, or the speak path would not get as far as
        // speaking.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        a.findViewById(R.id.speak).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The test fires the init callback itself. Speaking only happens after a successful init.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("hello world", tts.getLastSpokenText());
    }

    @Test
    public void aboutDeveloperLinkOpensStorePage() {
        MainActivity a = start();
        nav(a, R.id.nav_about);
        a.findViewById(R.id.developer_logo).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link comes from the developer_page string and must point to a Play Store page.
        assertEquals(Uri.parse(a.getString(R.string.developer_page)), view.getData());
        assertTrue(view.getDataString().startsWith("https://play.google.com/store/"));
    }

    @Test
    public void unpaidUserKeepsAds() {
        MainActivity a = start();
        nav(a, R.id.nav_results);
        // One second of looper time for the billing check and the ad load to complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The default is false, so this only passes when ads was written as true.
        assertTrue(a.getSharedPreferences("com.soulcloud.dravevel.adsettings", 0).getBoolean("ads", false));
        assertFalse(a.isDestroyed());
        // The Results ad frame has been given at least one child.
        assertTrue(((android.view.ViewGroup) a.findViewById(R.id.resultAdFrame)).getChildCount() > 0);
    }

    @Test
    public void paidUserLosesAdsAfterOneRecreate() throws Exception {
        // A purchase that is not yet acknowledged.
        Purchase bought = new Purchase("{\"purchaseState\":0,\"purchaseToken\":\"t\",\"acknowledged\":false}");
        BillingState.setTestPurchases("inapp", Collections.singletonList(bought));
        // Counts each MainActivity creation, so any recreation shows up in the total.
        AtomicInteger created = new AtomicInteger();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                if (activity instanceof MainActivity) created.incrementAndGet();
            }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        Robolectric.buildActivity(MainActivity.class).setup();
        // Two seconds for the billing query to find the purchase, acknowledge it and store the new
        // setting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.soulcloud.dravevel.adsettings", 0).getBoolean("ads", true));
        assertTrue(bought.c.getBoolean("acknowledged"));
        // Every resume finds the purchase again: the screen is rebuilt once for the new setting, not on and on.
        assertEquals(2, created.get());
    }
}
