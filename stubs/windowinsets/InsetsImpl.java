// Declaration of androidx.core's WindowInsetsCompat.Impl (Dispatcher's copy).
package windowinsets;

public interface InsetsImpl {
    boolean isConsumed();
}
