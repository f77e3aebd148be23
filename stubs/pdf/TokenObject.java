// Declaration of iText's PdfLiteral (not under this name).
package pdf;

public class TokenObject extends PdfObject {
    public final String text;

    public TokenObject(int type, String text) {
        super(type);
        this.text = text;
    }
}
