// Declaration of androidx.core's TypefaceCompat style extractor (not served).
package typeface;

public interface Lifecycle {
    int getWeight(Object font);

    boolean isReady(Object font);
}
