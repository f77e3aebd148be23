/*
 * Drives the history screen under Robolectric against the app's real history store. Each test
 * first writes entries through HistoryDatabase with timestamps set some days back. It then builds
 * HistoryActivity or HomeActivity and checks the list rows, the dialogs a row opens, the intents
 * they start and what remains stored. Helpers open the activity, force the RecyclerView through
 * measure and layout so rows can be found by position, and read row and dialog texts. Premium
 * state and the storage window live in shared preferences, which the tests write and read
 * directly.
 */
package com.dravevel.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import database.HistoryDatabase;
import model.HistoryData;
import model.HistoryItem;

/** Issue 7: the history screen lists, opens, selects and deletes saved entries; smart storage prunes them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Milliseconds in one day; an entry saved 10 days old gets a time of now minus 864,000,000.
     */
    private static final long DAY = 86400000L;

    /**
     * The Robolectric application; the database and preferences opened from it hold the same data
     * the activities under test read and change.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // selectionMode is static, so a test that ends in selection mode would otherwise leave the
        // next test's activity starting in it.
        HistoryActivity.selectionMode = false;
    }

    /** Saves an entry through the app's store, days old; returns its time. */
    private String save(String type, String text, long daysOld) {
        // Time is stored as a decimal string of epoch milliseconds, days back from now, so
        // newest-first ordering and age-based pruning see the entry as that old; daysOld 0 gives
        // the current time.
        String time = String.valueOf(System.currentTimeMillis() - daysOld * DAY);
        HistoryDatabase db = new HistoryDatabase(app);
        // Fails at once if the insert is rejected, rather than later at a confusing count check.
        assertTrue(db.insert(new HistoryData(time, type, text)));
        db.close();
        return time;
    }

    /**
     * Reads back the whole store through a fresh connection, so assertions see what the activity
     * actually wrote rather than what its adapter shows.
     */
    private ArrayList<HistoryItem> stored() {
        HistoryDatabase db = new HistoryDatabase(app);
        ArrayList<HistoryItem> items = db.getAllItems();
        db.close();
        return items;
    }

    private void premium() {
        // Marks the user as premium by turning the ads flag off; commit writes synchronously, so
        // the value is in place before the next activity reads it.
        app.getSharedPreferences("com.soulcloud.dravevel.adsettings", Context.MODE_PRIVATE).edit().putBoolean("ads", false).commit();
    }

    private int storageDays() {
        // Falls back to 999 when nothing is saved, the same value the tests expect after choosing
        // Never.
        return app.getSharedPreferences("com.soulcloud.dravevel.settings", Context.MODE_PRIVATE).getInt("storage_days", 999);
    }

    private HistoryActivity open() {
        // setup() runs the activity through create, start and resume and makes it visible, so the
        // list is filled before the test inspects it.
        return Robolectric.buildActivity(HistoryActivity.class, new Intent(app, HistoryActivity.class)).setup().get();
    }

    /** The list laid out, so its rows exist. */
    private static RecyclerView list(HistoryActivity a) {
        // Runs pending main-looper work first, so posted loading or adapter updates land before
        // layout.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.scanList;
        // Exact 1080 by 1920 specs give the RecyclerView a real size; rows that fall outside that
        // height still get no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View row(HistoryActivity a, int position) {
        // Returns the clickable row layout inside the holder, not the holder's root; a position
        // that was not laid out gives a null holder and a NullPointerException.
        return list(a).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.scanItemLayout);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String mainText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.mainText)).getText().toString();
    }

    @Test
    public void homeHistoryButtonListsEntriesNewestFirst() {
        // The document is two days older than the URL, so newest-first puts the URL at position 0
        // and the document at 1.
        String docTime = save("Document", "scanned page", 2);
        save("URL", "https://example.com", 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.historyButton).performClick();
        // The click only records the started intent; the test then builds HistoryActivity from
        // that same intent to follow it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());

        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class, next).setup().get();
        assertEquals(2, list(a).getAdapter().getItemCount());
        assertEquals("URL", text(row(a, 0), R.id.title));
        View doc = row(a, 1);
        assertEquals("Document", text(doc, R.id.title));
        assertEquals("scanned page", text(doc, R.id.description));
        Date date = new Date(Long.parseLong(docTime));
        // The date cell holds the saved time as hour, minutes and AM/PM, a line break, then month,
        // day and year, both in the default locale.
        assertEquals(new SimpleDateFormat("h:mm aa").format(date) + "\n" + new SimpleDateFormat("MMM dd, yyyy").format(date),
                text(doc, R.id.date));
        // With entries present the scan prompt is hidden and the delete menu shown; the
        // empty-history test checks the reverse.
        assertEquals(View.INVISIBLE, a.beginScanning.getVisibility());
        assertEquals(View.VISIBLE, a.deleteMenu.getVisibility());
    }

    @Test
    public void emptyHistoryOffersToScanAndReturnsHome() {
        HistoryActivity a = open();
        assertEquals(0, list(a).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.beginScanning.getVisibility());
        assertEquals(View.VISIBLE, a.emptyText.getVisibility());
        assertEquals(View.INVISIBLE, a.deleteMenu.getVisibility());
        // The prompt both starts Home and finishes the history screen.
        a.beginScanning.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void documentOpensResultAndCodesOpenTheirDialogs() {
        // Ages set the order: Document 0 days, URL page 1, Product 2, Text 3, scheme-less URL 4,
        // which fixes the row positions clicked below.
        save("Text", "plain words", 3);
        save("Product", "4006381333931", 2);
        save("URL", "https://example.com/page", 1);
        save("URL", "www.example.com", 4);
        String docTime = save("Document", "recognised text", 0);
        HistoryActivity a = open();

        // URL: its dialog, whose main action opens the link.
        row(a, 1).performClick();
        assertTrue(a.optionsDialog.isShowing());
        assertEquals("https://example.com/page", mainText(a.optionsDialog));
        a.optionsDialog.findViewById(R.id.mainAction).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/page", view.getDataString());
        // A successful open closes the dialog, unlike the failed open further down.
        assertFalse(a.optionsDialog.isShowing());

        // Product: its dialog, whose Amazon action searches the code.
        row(a, 2).performClick();
        assertTrue(a.infoDialog.isShowing());
        a.infoDialog.findViewById(R.id.action2).performClick();
        // The product code is appended unchanged as the query of a shopping-search link.
        assertEquals("https://www.amazon.com/s?k=4006381333931", shadowOf(a).getNextStartedActivity().getDataString());

        // Text: its dialog, whose web-search action searches the text.
        row(a, 3).performClick();
        assertTrue(a.confirmDialog.isShowing());
        assertEquals("plain words", mainText(a.confirmDialog));
        a.confirmDialog.findViewById(R.id.action1).performClick();
        // The space in the text is percent-encoded as %20 in the search query.
        assertEquals("https://www.google.com/search?q=plain%20words", shadowOf(a).getNextStartedActivity().getDataString());

        // A link without a scheme, which no app opens: a toast, and its dialog stays open.
        shadowOf(a.getApplication()).checkActivities(true);
        row(a, 4).performClick();
        a.optionsDialog.findViewById(R.id.mainAction).performClick();
        assertEquals("No app found to open this link", ShadowToast.getTextOfLatestToast());
        assertTrue(a.optionsDialog.isShowing());

        // Document: ResultActivity with its text, marked as coming from history.
        row(a, 0).performClick();
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("recognised text", result.getStringExtra("results"));
        assertTrue(result.getBooleanExtra("history", false));
        // historyTime carries the exact time string that save returned for the document.
        assertEquals(docTime, result.getStringExtra("historyTime"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void selectedEntriesAreDeletedThenDeleteRemovesAll() {
        // Saved oldest first, so the list shows third, second, first at positions 0, 1 and 2.
        save("Document", "first", 3);
        save("Document", "second", 2);
        save("Document", "third", 1);
        HistoryActivity a = open();

        // A long press enters selection mode and also selects that row, third, which is why the
        // count below is 2.
        row(a, 0).performLongClick();
        assertTrue(HistoryActivity.selectionMode);
        assertEquals("Delete", a.pillText.getText().toString());
        row(a, 2).performClick();
        assertEquals(View.VISIBLE, row(a, 2).findViewById(R.id.selectItemCheck).getVisibility());
        // In selection mode the smartStorage button acts as the delete action and opens the delete
        // dialog with the selected count.
        a.smartStorage.performClick();
        assertEquals("Delete 2 Selected Items", mainText(a.deleteDialog));
        a.deleteDialog.findViewById(R.id.deleteButton).performClick();
        assertFalse(a.deleteDialog.isShowing());
        assertFalse(HistoryActivity.selectionMode);
        assertEquals(1, list(a).getAdapter().getItemCount());
        // Only the middle entry survives, since third and first were the two selected.
        assertEquals("second", text(row(a, 0), R.id.description));
        assertEquals(1, stored().size());
        assertEquals("second", stored().get(0).record.content);

        // Outside selection, the delete button offers to delete everything.
        a.deleteMenu.performClick();
        assertEquals("Delete All Scans", mainText(a.deleteDialog));
        a.deleteDialog.findViewById(R.id.deleteButton).performClick();
        assertEquals(0, stored().size());
        assertEquals(0, list(a).getAdapter().getItemCount());
        // Emptying the list brings back the scan prompt.
        assertEquals(View.VISIBLE, a.beginScanning.getVisibility());
    }

    @Test
    public void smartStorageRemovesOlderEntriesForPremium() {
        // Pruning applies only to premium users, so the ads flag is cleared before any entries or
        // the activity exist.
        premium();
        save("Document", "old", 10);
        save("Document", "recent", 1);
        HistoryActivity a = open();
        // "Never" (checked by default) keeps everything.
        a.smartStorage.performClick();
        assertTrue(((RadioButton) a.scanDialog.findViewById(R.id.neverDelete)).isChecked());
        // Done with Never saves 999 and removes nothing, not even the 10-day entry.
        a.scanDialog.findViewById(R.id.done_text).performClick();
        assertEquals(999, storageDays());
        assertEquals(2, stored().size());

        a.smartStorage.performClick();
        assertTrue(a.scanDialog.isShowing());
        ((RadioButton) a.scanDialog.findViewById(R.id.sevenDays)).setChecked(true);
        a.scanDialog.findViewById(R.id.done_text).performClick();
        // Drains posted main-looper work so the removal, its toast and the list refresh are
        // complete before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(7, storageDays());
        // With a 7-day window the 10-day entry goes and the 1-day entry stays, so the toast
        // reports 1.
        assertEquals("1 Item Removed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().size());
        assertEquals("recent", stored().get(0).record.content);
        assertEquals(1, list(a).getAdapter().getItemCount());
    }

    @Test
    public void smartStorageOffersPremiumToFreeUserAndKeepsEntries() {
        save("Document", "old", 10);
        HistoryActivity a = open();
        a.smartStorage.performClick();
        ((RadioButton) a.scanDialog.findViewById(R.id.threeDays)).setChecked(true);
        // For a free user, checking an option without pressing Done is enough: once the looper
        // runs, the premium sheet is added and the options dialog closed.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment sheet = a.getSupportFragmentManager().findFragmentByTag("Premium Sheet");
        assertNotNull(sheet);
        assertTrue(sheet.isAdded());
        assertFalse(a.scanDialog.isShowing());
        // Nothing was saved or pruned, so the window keeps its 999 default and the 10-day entry
        // remains.
        assertEquals(999, storageDays());
        assertEquals(1, stored().size());
    }

    @Test
    public void homePrunesOldEntriesOnlyForPremium() {
        // A 3-day window is set directly, so the 5-day entry falls outside it and the 1-day entry
        // inside.
        app.getSharedPreferences("com.soulcloud.dravevel.settings", Context.MODE_PRIVATE).edit().putInt("storage_days", 3).commit();
        save("Document", "old", 5);
        save("Document", "recent", 1);
        // Without premium, starting Home leaves both entries in place.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(2, stored().size());

        premium();
        // A second Home start after going premium prunes on startup, leaving only the recent
        // entry.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(1, stored().size());
        assertEquals("recent", stored().get(0).record.content);
    }
}
