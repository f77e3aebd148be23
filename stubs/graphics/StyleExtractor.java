// Declaration of a font-style extractor interface of androidx.core internals (not served).
package graphics;

public interface StyleExtractor {
    int getWeight(Object item);

    boolean isItalic(Object item);
}
