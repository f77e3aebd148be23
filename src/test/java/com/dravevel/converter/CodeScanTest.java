/*
 * Robolectric tests of the CodeScan screen. They cover opening it from Home with and without the
 * camera permission, decoding QR and EAN-13 images picked through the gallery menu, the result
 * dialogs and their actions, the history entry each decode writes, the torch toggle and the
 * back-button interstitial. Codes are generated with ZXing writers, drawn into bitmaps, saved as
 * PNG files and returned as the picker result, so decoding follows the same path as a gallery
 * pick. The static camera flag is reset after each test so one test's camera state cannot leak
 * into the next.
 */
package com.dravevel.converter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.TorchState;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import model.HistoryItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeScanTest {

    /**
     * The test application, used for permissions, package features, preferences and the cache
     * directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        HomeActivity.cameraInProgress = false;
    }

    private static void idle() {
        // Runs every task already due on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CodeScan openScan() {
        // Granted before the activity is built, so resuming binds the camera instead of
        // redirecting to Home.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CodeScan scan = Robolectric.buildActivity(CodeScan.class).setup().get();
        idle();
        return scan;
    }

    /** Picks a generated image through the menu's gallery item and hands it back to the screen. */
    private void pick(CodeScan scan, Bitmap image) throws Exception {
        shadowOf(scan).clickMenuItem(R.id.gallery);
        // The gallery item starts a chooser wrapping a GET_CONTENT intent for images; both levels
        // are checked before answering.
        ShadowActivity.IntentForResult chooser = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent target = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, target.getAction());
        assertEquals("image/*", target.getType());
        // Written to the cache directory, so the file URI points at a real PNG the screen can
        // decode.
        File png = File.createTempFile("code", ".png", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(png)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(scan).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
    }

    private static Bitmap draw(BitMatrix m) {
        // A 20-pixel white margin on every side gives decoders a quiet zone. For example, a 200 by
        // 200 matrix becomes a 240 by 240 bitmap.
        int q = 20;
        Bitmap b = Bitmap.createBitmap(m.getWidth() + 2 * q, m.getHeight() + 2 * q, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++)
                if (m.get(x, y)) b.setPixel(x + q, y + q, Color.BLACK);
        return b;
    }

    private static Bitmap qr(String text) throws Exception {
        return draw(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200));
    }

    private static HistoryItem newest(CodeScan scan) {
        List<HistoryItem> items = scan.historyStore.getAllItems();
        // The first item is taken as the newest, so the store is expected to list entries newest
        // first. An empty store gives null.
        return items.isEmpty() ? null : items.get(0);
    }

    private static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homeScanButtonOpensCodeScanWithCameraAndMenu() {
        // Without the camera permission Home asks for it and does not open the scanner.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // The empty loop drains the activities started at launch, so the next checks see only new
        // starts.
        while (nextStarted(home) != null) { }
        home.scanIcon.performClick();
        // Without the permission, the tap only requests it, with request code 1101.
        assertEquals(1101, shadowOf(home).getLastRequestedPermission().requestCode);
        while (nextStarted(home) != null) { }

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Simulates the user granting the request; Home then opens the scanner itself.
        home.onRequestPermissionsResult(1101, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CodeScan.class.getName(), nextStarted(home).getComponent().getClassName());
        // With the permission already held, a tap opens the scanner directly.
        home.scanIcon.performClick();
        Intent started = nextStarted(home);
        assertEquals(CodeScan.class.getName(), started.getComponent().getClassName());

        // Built from the very intent Home started, as the system would build it.
        CodeScan scan = Robolectric.buildActivity(CodeScan.class, started).setup().get();
        idle();
        assertNotNull("camera bound", scan.camera);
        assertNotNull(scan.preview);
        assertNotNull(scan.imageAnalysis);
        assertEquals(R.id.flash, scan.menu.getItem(0).getItemId());
        assertNotNull(scan.menu.findItem(R.id.gallery));
        // While the permission is granted, resuming starts nothing.
        assertNull("no redirect while the permission is granted", nextStarted(scan));
        assertFalse(scan.isFinishing());
    }

    @Test
    public void deniedPermissionOnResumeSendsToHome() {
        // Denied before setup, so the first resume redirects to Home.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        CodeScan scan = Robolectric.buildActivity(CodeScan.class).setup().get();
        assertEquals(HomeActivity.class.getName(), nextStarted(scan).getComponent().getClassName());
    }

    @Test
    public void linkQrShowsUrlDialogSavesHistoryAndOpens() throws Exception {
        CodeScan scan = openScan();
        String url = "https://example.com/page";
        pick(scan, qr(url));
        assertTrue(scan.urlDialog.isShowing());
        assertFalse(scan.textDialog.isShowing());
        TextView text = scan.urlDialog.findViewById(R.id.mainText);
        assertEquals(url, text.getText().toString());
        // The decoded link is stored in history with type "URL" and the exact content.
        assertEquals("URL", newest(scan).record.type);
        assertEquals(url, newest(scan).record.content);

        // The main action opens the link with ACTION_VIEW, action1 copies it and action2 shares it
        // through a chooser.
        scan.urlDialog.findViewById(R.id.mainAction).performClick();
        Intent open = nextStarted(scan);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(url), open.getData());

        scan.urlDialog.findViewById(R.id.action1).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());

        scan.urlDialog.findViewById(R.id.action2).performClick();
        Intent share = nextStarted(scan);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));

        // A second code while a result dialog shows is ignored: no new history entry.
        int count = scan.historyStore.getAllItems().size();
        pick(scan, qr("second text"));
        assertEquals(count, scan.historyStore.getAllItems().size());

        scan.urlDialog.findViewById(R.id.close).performClick();
        assertFalse(scan.urlDialog.isShowing());
    }

    @Test
    public void productBarcodeShowsProductDialogAndSearches() throws Exception {
        CodeScan scan = openScan();
        String ean = "5901234123457";
        // An EAN-13 number with a valid check digit, drawn wider than tall as a one-dimensional
        // code.
        pick(scan, draw(new EAN13Writer().encode(ean, BarcodeFormat.EAN_13, 300, 120)));
        assertTrue(scan.productDialog.isShowing());
        assertEquals(ean, ((TextView) scan.productDialog.findViewById(R.id.mainText)).getText().toString());
        assertEquals("Product", newest(scan).record.type);

        scan.productDialog.findViewById(R.id.action1).performClick();
        Intent search = nextStarted(scan);
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The product code is appended as is to the shopping search address, since it is all
        // digits.
        assertEquals("https://www.google.com/search?tbm=shop&q=" + ean, search.getDataString());
        scan.productDialog.findViewById(R.id.action2).performClick();
        assertEquals("https://www.amazon.com/s?k=" + ean, nextStarted(scan).getDataString());
    }

    @Test
    public void plainTextQrShowsTextDialog() throws Exception {
        CodeScan scan = openScan();
        pick(scan, qr("hello plain words"));
        assertTrue(scan.textDialog.isShowing());
        assertFalse(scan.urlDialog.isShowing());
        assertEquals("hello plain words",
                ((TextView) scan.textDialog.findViewById(R.id.mainText)).getText().toString());
        assertEquals("Text", newest(scan).record.type);
        scan.textDialog.findViewById(R.id.action1).performClick();
        // Spaces in the scanned text are percent-encoded as %20 in the search query.
        assertEquals("https://www.google.com/search?q=hello%20plain%20words", nextStarted(scan).getDataString());
    }

    @Test
    public void imageWithoutCodeSaysSo() throws Exception {
        CodeScan scan = openScan();
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pick(scan, blank);
        // A blank image yields only a toast: no dialog opens and the history stays empty.
        assertEquals("No Code Found", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.urlDialog.isShowing() || scan.productDialog.isShowing() || scan.textDialog.isShowing());
        assertNull(newest(scan));
    }

    @Test
    public void flashTogglesTorchWithIconAndMessage() {
        // Declares a flash unit, so the toggle can switch the torch.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CodeScan scan = openScan();
        shadowOf(scan).clickMenuItem(R.id.flash);
        assertEquals("Flash On", ShadowToast.getTextOfLatestToast());
        // Each toggle is checked three ways: the toast, the camera's torch state and the menu
        // icon's drawable resource.
        assertEquals(TorchState.ON, (int) scan.camera.getCameraInfo().getTorchState().getValue());
        assertEquals(R.drawable.ic_flash, shadowOf(scan.menu.getItem(0).getIcon()).getCreatedFromResId());
        shadowOf(scan).clickMenuItem(R.id.flash);
        assertEquals("Flash Off", ShadowToast.getTextOfLatestToast());
        assertEquals(TorchState.OFF, (int) scan.camera.getCameraInfo().getTorchState().getValue());
        assertEquals(R.drawable.ic_flash_off, shadowOf(scan.menu.getItem(0).getIcon()).getCreatedFromResId());
    }

    @Test
    public void noFlashUnitSaysUnavailable() {
        // Without a flash unit, the icon starts as flash-off and a tap only reports that the flash
        // is unavailable.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        CodeScan scan = openScan();
        assertEquals(R.drawable.ic_flash_off, shadowOf(scan.menu.getItem(0).getIcon()).getCreatedFromResId());
        shadowOf(scan).clickMenuItem(R.id.flash);
        assertEquals("Flash Unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals(TorchState.OFF, (int) scan.camera.getCameraInfo().getTorchState().getValue());
    }

    @Test
    public void backShowsLoadedInterstitialAndFinishes() {
        CodeScan scan = openScan();
        // No "ads" flag is stored here, so the ad frame shows and the back interstitial is loaded.
        assertEquals(View.VISIBLE, scan.adFrame.getVisibility());
        assertNotNull(scan.backInterstitial);
        boolean[] shown = {false};
        // The callback records that the ad was shown, checked before confirming the screen
        // finishes.
        scan.backInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0] = true;
            }
        });
        scan.onBackPressed();
        assertTrue(shown[0]);
        assertTrue(scan.isFinishing());
    }

    @Test
    public void premiumUserBackWithoutAds() {
        // Storing false marks a premium user, so there is no ad frame or interstitial and back
        // simply finishes.
        app.getSharedPreferences("com.soulcloud.dravevel.adsettings", Context.MODE_PRIVATE)
                .edit().putBoolean("ads", false).commit();
        CodeScan scan = openScan();
        assertEquals(View.GONE, scan.adFrame.getVisibility());
        assertNull(scan.backInterstitial);
        scan.onBackPressed();
        assertTrue(scan.isFinishing());
    }
}
