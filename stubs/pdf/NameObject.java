// Declaration of iText's PdfName (not under this name).
package pdf;

public class NameObject extends PdfObject {
    public final String name;

    /**
     * lengthCheck is ignored here, while iText rejects names longer than 127 characters when it is
     * set.
     */
    public NameObject(String name, boolean lengthCheck) {
        super(4);
        this.name = name;
    }
}
