/*
 * Pairs a record with the row id that deleteItem needs, plus the selection flag; HistoryDatabase
 * always creates items unselected.
 */
package model;

/**
 * A history row as listed on the history screen: the record, its row id in the store and the
 * selection flag (1 selected, 0 not).
 */
public class HistoryItem {

    public HistoryData record;
    public int selected;
    public int id;

    public HistoryItem(HistoryData record, int selected, int id) {
        this.record = record;
        this.selected = selected;
        this.id = id;
    }
}
