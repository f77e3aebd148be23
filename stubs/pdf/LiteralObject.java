// Declaration of iText's PdfLiteral (not under this name).
package pdf;

public class LiteralObject extends PdfObject {
    public final String text;

    public LiteralObject(int type, String text) {
        super(type);
        this.text = text;
    }
}
