package converter.ui;

/**
 * Marks the host that handles long presses on history rows (HistoryActivity).
 */
public interface LongClickCallback {
}
