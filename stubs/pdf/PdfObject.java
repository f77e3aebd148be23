// Declaration of iText's PdfObject (not under this name): its type.
package pdf;

public class PdfObject {
    public final int type;

    public PdfObject(int type) {
        this.type = type;
    }
}
