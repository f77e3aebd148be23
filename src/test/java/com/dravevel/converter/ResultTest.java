/*
 * Exercises the result screen: the text it shows, the single history row kept in step with edits,
 * copy, share, text and PDF export into Documents/TextSnap, text-to-speech, the translation
 * handoff and the remove-ads dialog. start sets the premium state through the ads preference
 * before building the activity, then idles the main looper for 600 ms so short delayed work has
 * run. The helpers read back what the screen leaves behind: the history database, the clipboard
 * and the exported files. The SpeakingTts shadow gives the engine a speaking state, so the second
 * tap can be checked as a stop.
 */
package com.dravevel.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import database.HistoryDatabase;
import model.HistoryData;
import model.HistoryItem;

/** Issue 6: the result screen, started with the "results" extra as HomeActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    /**
     * The full stop and the newline let the test check that speech is split into three pieces.
     */
    private static final String TEXT = "Hello world. Second\nLine";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Robolectric's engine never speaks, so isSpeaking() is true from a speak() until stop(). */
    @Implements(TextToSpeech.class)
    public static class SpeakingTts extends ShadowTextToSpeech {
        @Implementation
        protected boolean isSpeaking() {
            // Speaking means some text was given and neither stop nor shutdown has happened since.
            return getLastSpokenText() != null && !isStopped() && !isShutdown();
        }
    }

    private ActivityController<ResultActivity> start(Intent extras, boolean premium) {
        // The ads flag is the inverse of premium: false means a premium user, for whom PDF export
        // is unlocked.
        app.getSharedPreferences("com.soulcloud.dravevel.adsettings", Context.MODE_PRIVATE).edit().putBoolean("ads", !premium).commit();
        Intent intent = new Intent(app, ResultActivity.class);
        if (extras != null) intent.putExtras(extras);
        ActivityController<ResultActivity> c = Robolectric.buildActivity(ResultActivity.class, intent).setup();
        idle();
        return c;
    }

    private ResultActivity start(String text, boolean premium) {
        return start(new Intent().putExtra("results", text), premium).get();
    }

    private static void idle() {
        // idleFor advances the looper clock by 600 ms, so tasks posted with a delay inside that
        // window also run, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private List<HistoryItem> history() {
        // Uses a new helper for each read and closes it in finally, so the test never keeps the
        // database open between reads.
        HistoryDatabase db = new HistoryDatabase(app);
        try {
            return db.getAllItems();
        } finally {
            db.close();
        }
    }

    private String clip() {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when nothing has been copied yet.
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    private static File exported(String name) {
        // Rebuilds the Documents/TextSnap path on shared storage where the export is checked.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + "/TextSnap/"), name);
    }

    /** Opens the save dialog through the save button, types the name and taps the export row. */
    private void export(ResultActivity a, String name, int row) {
        a.saveButton.performClick();
        idle();
        assertTrue(a.saveDialog.isShowing());
        ((EditText) a.saveDialog.findViewById(R.id.fileName)).setText(name);
        a.saveDialog.findViewById(row).performClick();
    }

    @Test
    public void textShowsAndOneHistoryEntryFollowsTheEdits() {
        ActivityController<ResultActivity> c = start(new Intent().putExtra("results", TEXT), false);
        ResultActivity a = c.get();
        assertEquals(TEXT, a.resultText.getText().toString());
        // Starting with the results extra adds exactly one Document row holding the text.
        List<HistoryItem> rows = history();
        assertEquals(1, rows.size());
        assertEquals("Document", rows.get(0).record.type);
        assertEquals(TEXT, rows.get(0).record.content);

        a.resultText.setText("edited");
        // Stopping writes the edited text into that same row instead of adding a second one.
        c.pause().stop();
        rows = history();
        assertEquals(1, rows.size());
        assertEquals("edited", rows.get(0).record.content);
    }

    @Test
    public void openedFromHistoryAddsNoSecondEntryAndUpdatesThatOne() {
        HistoryDatabase db = new HistoryDatabase(app);
        db.insert(new HistoryData("1000", "Document", "old"));
        db.close();
        // The history and historyTime extras name an existing row, which the screen must update
        // rather than insert again.
        ActivityController<ResultActivity> c = start(new Intent().putExtra("results", "old")
                .putExtra("history", true).putExtra("historyTime", "1000"), false);
        assertEquals(1, history().size());
        c.get().resultText.setText("new");
        c.pause();
        List<HistoryItem> rows = history();
        assertEquals(1, rows.size());
        assertEquals("new", rows.get(0).record.content);
        // The update also gives the row a new time, so it no longer reads 1000.
        assertFalse("1000".equals(rows.get(0).record.time));
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndEmptyTextIsRefused() {
        ResultActivity a = start(TEXT, true);
        a.copyButton.performClick();
        assertEquals(TEXT, clip());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());

        a.resultText.setText("");
        a.copyButton.performClick();
        // Copying empty text leaves the previous clip as it was.
        assertEquals(TEXT, clip());
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensAChooserWithThePlainText() {
        ResultActivity a = start(TEXT, true);
        a.shareButton.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveAsTextWritesTheFileAndSaysSo() throws Exception {
        ResultActivity a = start(TEXT, false);
        export(a, "notes", R.id.textExport);
        File file = exported("notes.txt");
        assertEquals(TEXT, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Robolectric never makes the dialog's window visible, so the Lottie drawable would wait for
        // it: make it visible as a shown dialog would, then let the animation run to its end.
        ((LottieAnimationView) a.saveDialog.findViewById(R.id.fileAnimation)).getDrawable().setVisible(true, false);
        // Polls up to 100 rounds of 600 ms idling plus a 20 ms sleep until the dialog closes at
        // the end of the animation.
        for (int i = 0; i < 100 && a.saveDialog.isShowing(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertFalse(a.saveDialog.isShowing());
        assertEquals("File Saved: " + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFileNameIsRefused() {
        ResultActivity a = start(TEXT, true);
        export(a, "", R.id.textExport);
        assertEquals("Filename Required", ShadowToast.getTextOfLatestToast());
        assertTrue(a.saveDialog.isShowing());
        // An empty name would produce files named only by their extension; neither export may
        // create one.
        assertFalse(exported(".txt").exists());
        a.saveDialog.findViewById(R.id.pdfExport).performClick();
        assertFalse(exported(".pdf").exists());
    }

    @Test
    public void saveAsPdfWritesAPdfForAPremiumUser() throws Exception {
        ResultActivity a = start(TEXT, true);
        export(a, "report", R.id.pdfExport);
        byte[] pdf = Files.readAllBytes(exported("report.pdf").toPath());
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
        assertEquals(exported("report.pdf").getAbsolutePath(), a.fileName);
    }

    @Test
    public void aFileThatCannotBeWrittenIsReportedAndNothingSaysSaved() {
        for (int row : new int[]{R.id.textExport, R.id.pdfExport}) {
            String name = row == R.id.textExport ? "taken.txt" : "taken.pdf";
            // A directory with the target file's name makes the write fail, for both the text row
            // and the PDF row.
            assertTrue(exported(name).mkdirs());
            ResultActivity a = start(TEXT, true);
            export(a, "taken", row);
            assertEquals("Error Occurred", ShadowToast.getTextOfLatestToast());
            assertTrue(a.saveDialog.isShowing());
            // On failure the animation stays hidden and fileName stays empty, so nothing reports a
            // save.
            assertEquals(View.INVISIBLE, a.saveDialog.findViewById(R.id.fileAnimation).getVisibility());
            assertEquals("", a.fileName);
        }
    }

    @Test
    public void saveAsPdfOpensThePremiumSheetForAUserWhoSeesAds() {
        ResultActivity a = start(TEXT, false);
        export(a, "report", R.id.pdfExport);
        idle();
        // For a user who sees ads, PDF export closes the dialog and offers the sheet instead of
        // writing anything.
        assertFalse(a.saveDialog.isShowing());
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("Premium Sheet"));
        assertFalse(exported("report.pdf").exists());
    }

    @Test
    @Config(shadows = SpeakingTts.class)
    public void speakReadsTheTextAndASecondTapStops() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        ResultActivity a = start(TEXT, true);
        shadowOf(a).clickMenuItem(R.id.speak);
        ShadowTextToSpeech tts = shadowOf(a.textToSpeech);
        // The init callback is fired by hand. The text is then spoken in pieces split at '.' and
        // newline: "Hello world", " Second", "Line".
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Arrays.asList("Hello world", " Second", "Line"), tts.getSpokenTextList());
        assertEquals("Speaking...", ShadowToast.getTextOfLatestToast());

        TextToSpeech speaking = a.textToSpeech;
        shadowOf(a).clickMenuItem(R.id.speak);
        // The second tap stops and shuts down the engine but leaves the same instance in the
        // field.
        assertTrue(tts.isStopped());
        assertTrue(tts.isShutdown());
        assertSame(speaking, a.textToSpeech);
        assertEquals("Stopped Speaking", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void translateOpensTheTranslatorWithTheText() {
        ComponentName translator = new ComponentName("com.google.android.apps.translate", "com.google.android.apps.translate.TranslateActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(translator);
        // checkActivities makes starting an intent that nothing resolves throw, so the registered
        // translator must be the target.
        shadowOf(app).checkActivities(true);
        ResultActivity a = start(TEXT, true);
        shadowOf(a).clickMenuItem(R.id.translate);
        assertEquals(TEXT, clip());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(translator, next.getComponent());
        assertEquals(TEXT, next.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void translateWithoutTheTranslatorOpensItsStoreListingAndEmptyTextIsRefused() {
        // Only a browser answers the store link, so the fallback to the store listing is the path
        // taken.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.translate"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, browser);
        shadowOf(app).checkActivities(true);
        ResultActivity a = start(TEXT, true);
        shadowOf(a).clickMenuItem(R.id.translate);
        assertEquals(TEXT, clip());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(store.getData(), next.getData());
        assertEquals("Download Google Translate", ShadowToast.getTextOfLatestToast());

        a.resultText.setText("");
        shadowOf(a).clickMenuItem(R.id.translate);
        // With empty text nothing is started.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeAdDialogFollowsAnInterstitialAndItsButtonStartsThePurchase() {
        ResultActivity a = start(TEXT, false);
        // REMOVE_AD_DIALOG_CHANCE (0.25 by default) is a probability: copy until an interstitial
        // closes with the dialog (never failing by chance: 0.75^300).
        for (int i = 0; i < 300 && !a.removeAdDialog.isShowing(); i++) {
            a.copyButton.performClick();
        }
        assertTrue(a.removeAdDialog.isShowing());
        Button removeAds = a.removeAdDialog.findViewById(R.id.removeAds);
        assertEquals("Remove Ads", removeAds.getText().toString());
        // The button starts a purchase, and idle lets the billing reply arrive before the toast is
        // read.
        removeAds.performClick();
        idle();
        // The billing stand-in sells nothing: the product query answers with an empty list.
        assertEquals("Item not Found", ShadowToast.getTextOfLatestToast());
    }
}
