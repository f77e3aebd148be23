// Declaration of androidx.core's AccessibilityViewCommand (not under this name).
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view);
}
