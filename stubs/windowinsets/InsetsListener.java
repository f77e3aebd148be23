// Declaration of androidx.core's OnApplyWindowInsetsListener (Dispatcher's copy).
package windowinsets;

import android.view.View;

public interface InsetsListener {
    WindowInsetsData onApplyInsets(View view, WindowInsetsData insets);
}
