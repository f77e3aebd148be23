// Declaration of a font-style extractor interface of androidx.core internals (not served).
package graphics;

public interface Lifecycle {
    int getCode(Object item);

    boolean isReady(Object item);
}
