// Declaration of iText's PdfString (not under this name).
package pdf;

public class StringObject extends PdfObject {
    public final String value;
    public boolean hexWriting;

    /**
     * The encoding is ignored here, while iText uses it to encode the string's bytes.
     */
    public StringObject(String value, Object encoding) {
        super(3);
        this.value = value;
    }
}
