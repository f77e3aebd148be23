// Declaration of iText's PdfArray (not under this name).
package pdf;

import java.util.ArrayList;
import java.util.List;

public class ArrayObject extends PdfObject {
    public final List<PdfObject> items = new ArrayList<>();

    public ArrayObject() {
        super(5);
    }

    public void add(PdfObject object) {
        items.add(object);
    }
}
