/*
 * Immutable language description plus one mutable selected flag, which the constructor leaves
 * false.
 */
package model;

/**
 * One recognition language: its display name, its language code and the script family the
 * recognizer and the speech output use (0 Latin, 1 Chinese, 2 Japanese, 3 Korean, 4 Devanagari),
 * and the tesseract language the recognizer reads it with.
 */
public final class LanguageItem {
    public final String name;
    public final String code;
    /**
     * Meanings are given only for the values 0 to 4.
     */
    public final int scriptType;
    public final String tesseractLanguage;
    /**
     * Mutable on purpose of its type: only this field can change after construction.
     */
    public boolean selected;

    public LanguageItem(String name, String code, int scriptType, String tesseractLanguage) {
        this.name = name;
        this.code = code;
        this.scriptType = scriptType;
        this.tesseractLanguage = tesseractLanguage;
    }
}
