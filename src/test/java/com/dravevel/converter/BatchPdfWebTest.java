/*
 * Robolectric tests that drive HomeActivity's batch, PDF and web buttons with real files and a
 * loopback HTTP server, then wait for ResultActivity to start with the recognized text. Each test
 * first stores the "ads" flag to choose between the rewarded-ad path and the premium path. It then
 * drains the activities started at launch, so later intent checks see only what the button caused.
 * The waiting helpers mix main-looper idling with real sleeps, because recognition and page
 * loading finish outside the main looper.
 */
package com.dravevel.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dravevel.converter.testing.TextImages.image;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dravevel.converter.testing.ShadowImagesMedia;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Issue 5: batch images, PDF pages and a web page to text, from HomeActivity's buttons to ResultActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowImagesMedia.class)
public class BatchPdfWebTest {
    /**
     * Set only by serve; tearDown stops it so the port is freed even when a test fails.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static HomeActivity home(boolean seesAds) {
        // commit rather than apply, so the flag is written before the activity is built and reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.soulcloud.dravevel.adsettings", Context.MODE_PRIVATE)
                .edit().putBoolean("ads", seesAds).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // The premium sheet shown at start asks for the notification permission: not part of these jobs.
        while (shadowOf(home).getNextStartedActivity() != null) {
            shadowOf(home).getNextStartedActivityForResult();
        }
        return home;
    }

    /** The picker the home screen launched (for a result), taken off both lists of started activities. */
    private static ShadowActivity.IntentForResult picker(HomeActivity home) {
        // An activity started for a result appears on both lists. The plain entry is popped first
        // to keep later getNextStartedActivity checks clean.
        shadowOf(home).getNextStartedActivity();
        return shadowOf(home).getNextStartedActivityForResult();
    }

    private static void idle() {
        // Advances the paused main looper by 100 ms of fake time, running posted and delayed tasks
        // that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void click(android.app.Dialog dialog, int id) {
        // Fails early if the expected dialog did not open, rather than clicking a view in a hidden
        // dialog.
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Waits (bounded) for the activity to start ResultActivity and returns its "results" text. */
    private static String awaitResults(Activity activity) throws InterruptedException {
        // Up to 600 rounds of idling plus a 50 ms sleep, about 30 seconds of real time, before
        // giving up.
        for (int i = 0; i < 600; i++) {
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The first activity started must be ResultActivity; any other start fails the
                // test.
                assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
                return next.getStringExtra("results");
            }
            Thread.sleep(50);
        }
        throw new AssertionError("ResultActivity not started");
    }


    @Test
    public void batchOfImagesAfterRewardedAdIsRecognisedInTurn() throws Exception {
        HomeActivity home = home(true);
        home.findViewById(R.id.batchButton).performClick();
        idle();
        // With ads on, the batch button first shows the permission dialog. Watching the ad leads
        // to the loading dialog with its select button.
        click(home.permissionDialog, R.id.watchAd);
        click(home.loadingDialog, R.id.selectImages);

        ShadowActivity.IntentForResult picker = picker(home);
        // The picker is a chooser wrapping a GET_CONTENT intent that must allow multiple items.
        Intent pick = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // Two generated images, each holding one word, are returned as ClipData the way a
        // multi-select picker does.
        ClipData clip = ClipData.newRawUri("images", image("APPLE"));
        clip.addItem(new ClipData.Item(image("RIVER")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // The page count is already set when the picker result is handled, before recognition
        // finishes.
        assertEquals(2, home.pageCount);

        String text = awaitResults(home).toUpperCase();
        assertTrue(text, text.contains("APPLE") && text.contains("RIVER"));
        // After both pages, the label and progress bar show completion: 2 of 2 and 100.
        assertEquals("Extracted 2 of 2", home.extractTextView.getText().toString());
        assertEquals(100, home.progressBar.getProgress());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void pdfPagesAreReadForPremiumUser() throws Exception {
        File pdf = File.createTempFile("doc", ".pdf");
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(pdf));
        document.open();
        // Two pages, each with one large word, so the text of both pages can be found in the
        // result.
        document.add(new Paragraph("ORANGE", new Font(Font.FontFamily.HELVETICA, 48)));
        document.newPage();
        document.add(new Paragraph("GARDEN", new Font(Font.FontFamily.HELVETICA, 48)));
        document.close();

        HomeActivity home = home(false);
        home.findViewById(R.id.pdfButton).performClick();
        idle();
        ShadowActivity.IntentForResult picker = picker(home);
        assertEquals("application/pdf", picker.intent.getType());
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        assertEquals(2, home.resultList.size());
        // Every page is held at once: at most twice its size in points (A4 is 595 wide), whatever the density.
        assertEquals(1190, home.resultList.get(0).getWidth());

        String text = awaitResults(home).toUpperCase();
        assertTrue(text, text.contains("ORANGE") && text.contains("GARDEN"));
    }

    @Test
    public void premiumGates() {
        // A user who sees ads gets the premium sheet instead of the PDF picker.
        HomeActivity withAds = home(true);
        // The sheet shown at start is dismissed first, so the later visibility check reflects only
        // the PDF button.
        withAds.premiumSheet.dismiss();
        idle();
        withAds.findViewById(R.id.pdfButton).performClick();
        idle();
        for (Intent started; (started = shadowOf(withAds).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        }
        assertTrue(withAds.premiumSheet.isVisible());

        // A premium user goes straight to the multi picker and the web dialog, without an ad.
        HomeActivity premium = home(false);
        // A premium user is never shown the sheet, so the field stays null.
        assertNull(premium.premiumSheet);
        premium.findViewById(R.id.batchButton).performClick();
        idle();
        assertTrue(picker(premium).intent
                .<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        assertTrue(!premium.permissionDialog.isShowing());
        premium.findViewById(R.id.webButton).performClick();
        idle();
        assertTrue(premium.webScanDialog.isShowing());
    }

    private String serve(String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back when building the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The declared length is the UTF-8 byte count, not the character count.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
    }

    private static void submit(HomeActivity home, String url) {
        ((EditText) home.webScanDialog.findViewById(R.id.urlBox)).setText(url);
        click(home.webScanDialog, R.id.submitUrl);
    }

    private static String hintAfter(HomeActivity home) throws InterruptedException {
        // Polls until the close button is enabled again, which marks the end of an attempt, for at
        // most 200 rounds of 50 ms.
        for (int i = 0; i < 200 && !home.closeWebButton.isEnabled(); i++) {
            Thread.sleep(50);
            idle();
        }
        return ((TextView) home.webScanDialog.findViewById(R.id.hint)).getText().toString();
    }

    @Test
    public void webPageAfterRewardedAdOpensResults() throws Exception {
        String url = serve("<html><body><h1>Loopback Heading</h1><p>Served page text</p></body></html>");
        HomeActivity home = home(true);
        home.findViewById(R.id.webButton).performClick();
        idle();
        click(home.errorDialog, R.id.watchAd);
        submit(home, url);
        // The expected text is the heading and the paragraph joined by a single space, with no
        // markup.
        assertEquals("Loopback Heading Served page text", awaitResults(home));
    }

    @Test
    public void webErrorStates() throws Exception {
        HomeActivity home = home(false);
        home.findViewById(R.id.webButton).performClick();
        idle();

        // Text with no scheme or host must give the invalid-URL hint.
        submit(home, "not a url");
        assertEquals("Invalid Website Url", hintAfter(home));

        String url = serve("<html></html>");
        // Stopping the server leaves a URL that refuses connections. This must give the processing
        // error and start no activity.
        server.stop(0);
        server = null;
        submit(home, url);
        assertEquals("Error Processing Webpage", hintAfter(home));
        assertNull(shadowOf(home).getNextStartedActivity());

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the default network reported inactive, even a plain host name gives the
        // no-connection hint.
        shadowOf(cm).setDefaultNetworkActive(false);
        submit(home, "example.com");
        assertEquals("No Internet Connection", hintAfter(home));
    }
}
