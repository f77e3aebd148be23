// Declaration of iText's MessageLocalization (not under this name); no message bundle ships here,
// so a message is its key.
package localization;

public final class Messages {
    public static String get(String key) {
        return key;
    }

    public static String format(String key, Object arg) {
        // iText fills the argument into the message text instead.
        return key + ": " + arg;
    }
}
