// Declaration of iText's PdfDictionary (not under this name).
package pdf;

import java.util.LinkedHashMap;
import java.util.Map;

public class DictionaryObject extends PdfObject {
    public final Map<NameObject, PdfObject> entries = new LinkedHashMap<>();

    public DictionaryObject() {
        super(6);
    }

    /**
     * A null value is stored here, while iText's put removes the key instead.
     */
    public void put(NameObject key, PdfObject value) {
        entries.put(key, value);
    }
}
