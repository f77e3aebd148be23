// Stand-in for ML Kit's TextRecognizerOptionsInterface (com.google.mlkit:text-recognition, not
// served): the script and the tesseract language a recognizer reads. Only English runs on the
// legacy detector; any other language forces the module detector.
package textmodel;

public class RecognizerOptions {
    public static final int LATIN = 0;
    public static final int CHINESE = 1;
    public static final int JAPANESE = 2;
    public static final int KOREAN = 3;
    public static final int DEVANAGARI = 4;

    private static final String[] LOGGING_NAMES = {
            "play-services-mlkit-text-recognition",
            "play-services-mlkit-text-recognition-chinese",
            "play-services-mlkit-text-recognition-japanese",
            "play-services-mlkit-text-recognition-korean",
            "play-services-mlkit-text-recognition-devanagari"};

    private final int script;
    private final String language;

    public RecognizerOptions(int script, String language) {
        this.script = script;
        this.language = language;
    }

    public int getScript() {
        return script;
    }

    public String getLanguage() {
        return language;
    }

    public String getLoggingName() {
        return LOGGING_NAMES[script];
    }

    public boolean isModuleForced() {
        return !"eng".equals(language);
    }
}
