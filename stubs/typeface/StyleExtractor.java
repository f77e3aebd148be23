// Declaration of androidx.core's TypefaceCompat style extractor (not served).
package typeface;

public interface StyleExtractor {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
