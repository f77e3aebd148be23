package ui;

/**
 * Marks the host of the language list; LanguageItemHolder casts it back to HomeActivity.
 */
public interface LanguageSelectionListener {
}
