// Declaration of iText's PdfNumber (not under this name).
package pdf;

public class NumberObject extends PdfObject {
    public final String text;

    /**
     * The text is kept unparsed here, while iText parses it as a number and throws on non-numeric
     * content.
     */
    public NumberObject(String text) {
        super(2);
        this.text = text;
    }
}
