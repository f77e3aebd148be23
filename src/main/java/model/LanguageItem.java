package model;

/**
 * One recognition language: its display name, its language code and the script family the
 * recognizer and the speech output use (0 Latin, 1 Chinese, 2 Japanese, 3 Korean, 4 Devanagari).
 */
public final class LanguageItem {
    public final String name;
    public final String code;
    public final int scriptType;
    public boolean selected;

    public LanguageItem(String name, String code, int scriptType) {
        this.name = name;
        this.code = code;
        this.scriptType = scriptType;
    }
}
