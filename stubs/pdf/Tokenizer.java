// Declaration of iText's PRTokeniser state (not under this name): the fields Holder's tokenizer
// role uses, and iText's character tables.
package pdf;

public abstract class Tokenizer {
    /** Index ch + 1 is true when ch ends a token; index 0 stands for the end of input (-1). */
    public static final boolean[] DELIMITERS = new boolean[257];

    static {
        for (int ch : new int[] {-1, 0, 9, 10, 12, 13, 32, '(', ')', '<', '>', '[', ']', '/', '%'}) {
            DELIMITERS[ch + 1] = true;
        }
    }

    public ByteSource reader;
    public int tokenType;
    public final StringBuilder buffer = new StringBuilder();
    public String stringValue;
    public boolean hexString;

    public abstract void unread(int ch);

    public abstract void throwError(String message);

    public static boolean isWhitespace(int ch) {
        return ch == 0 || ch == 9 || ch == 10 || ch == 12 || ch == 13 || ch == 32;
    }

    /**
     * Character.digit also accepts non-ASCII digits and fullwidth letters, which iText maps to -1.
     */
    public static int hexValue(int ch) {
        return Character.digit(ch, 16);
    }
}
