// Declaration of androidx.core's OnApplyWindowInsetsListener (MultiRoleAdapter's copy).
package viewsupport;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets);
}
