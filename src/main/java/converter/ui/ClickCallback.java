package converter.ui;

/**
 * Marks the host that handles taps on history rows (HistoryActivity).
 */
public interface ClickCallback {
}
