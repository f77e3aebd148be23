/*
 * Keeps history records in one SQLite table through SQLiteOpenHelper. Rows are added with insert,
 * found by TIME for update and by ID for delete, and read back as HistoryItem lists by the private
 * query helper. TIME holds epoch milliseconds as text, so ordering casts it and the age check
 * parses it. removeOlderThan works on a list the caller got from getEntries or getAllItems.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.HistoryData;
import model.HistoryItem;

/**
 * History store: one table of scans and documents, keyed by row id and by save time.
 */
public class HistoryDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "history.db";
    public static final String TABLE_NAME = "history_table";

    public HistoryDatabase(Context context) {
        // Schema version 1. Raising it runs onUpgrade, which drops the table along with all saved
        // history.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, TIME TEXT, TYPE TEXT, TEXT TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public boolean insert(HistoryData data) {
        ContentValues values = new ContentValues();
        values.put("TIME", data.time);
        values.put("TYPE", data.type);
        values.put("TEXT", data.content);
        // SQLiteDatabase.insert returns -1 on error, which becomes false here.
        return getWritableDatabase().insert(TABLE_NAME, null, values) != -1;
    }

    /**
     * Gives the row saved at oldTime the new time and text.
     */
    public void update(String oldTime, String newTime, String text) {
        // Every row saved at exactly oldTime is changed. The values are bound as parameters rather
        // than spliced into the SQL.
        getWritableDatabase().execSQL("UPDATE " + TABLE_NAME + " SET TIME = ?, TEXT = ? WHERE TIME = ?",
                new Object[]{newTime, text, oldTime});
    }

    /**
     * All rows, newest first.
     */
    public ArrayList<HistoryItem> getAllItems() {
        // TIME is TEXT, so it is cast to INTEGER for numeric order; compared as text, 999 would
        // sort above 1000.
        return query("SELECT ID, TIME, TYPE, TEXT FROM " + TABLE_NAME + " ORDER BY CAST(TIME AS INTEGER) DESC");
    }

    public void deleteItem(int id) {
        getWritableDatabase().execSQL("DELETE FROM " + TABLE_NAME + " WHERE ID = ?", new Object[]{id});
    }

    /**
     * All rows, in store order.
     */
    public ArrayList<HistoryItem> getEntries() {
        return query("SELECT ID, TIME, TYPE, TEXT FROM " + TABLE_NAME);
    }

    /**
     * Deletes the given entries saved more than days days ago; returns how many were deleted.
     */
    public int removeOlderThan(ArrayList<HistoryItem> entries, int days) {
        long now = System.currentTimeMillis();
        // The long literal keeps the multiplication in long: 30 days gives 2,592,000,000, which is
        // past the int range.
        long maxAge = days * 86400000L;
        int removed = 0;
        for (HistoryItem item : entries) {
            // Only rows strictly older than maxAge go. parseLong throws on a time that is not a
            // number, which stops the loop with earlier rows already deleted.
            if (now - Long.parseLong(item.record.time) > maxAge) {
                deleteItem(item.id);
                removed++;
            }
        }
        return removed;
    }

    private ArrayList<HistoryItem> query(String sql) {
        ArrayList<HistoryItem> items = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                HistoryData data = new HistoryData(cursor.getString(1), cursor.getString(2), cursor.getString(3));
                // Selection always starts at 0. Column indexes follow the SELECT order ID, TIME,
                // TYPE, TEXT.
                items.add(new HistoryItem(data, 0, cursor.getInt(0)));
            }
        } finally {
            // The cursor is closed even if reading throws.
            cursor.close();
        }
        return items;
    }
}
