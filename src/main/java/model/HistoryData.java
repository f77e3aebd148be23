/*
 * Plain mutable holder; HistoryDatabase maps time, type and content to the TIME, TYPE and TEXT
 * columns.
 */
package model;

/**
 * One stored history record: the time it was saved (epoch milliseconds as a string), its type
 * ("Document", "URL", "Product" or "Text") and its text.
 */
public class HistoryData {

    /**
     * Must parse as a long, or removeOlderThan throws.
     */
    public String time;
    public String type;
    public String content;

    public HistoryData(String time, String type, String content) {
        this.time = time;
        this.type = type;
        this.content = content;
    }
}
