// Declaration of iText's PdfString (not under this name).
package pdf;

public class NameToken extends PdfObject {
    public final String value;
    public boolean hexWriting;

    public NameToken(String value, Object encoding) {
        super(3);
        this.value = value;
    }
}
