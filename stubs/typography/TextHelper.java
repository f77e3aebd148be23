// Declaration of AppCompat's AppCompatTextHelper (package-private in appcompat 1.6.1).
package typography;

import android.graphics.Typeface;

public interface TextHelper {
    boolean setTypeface(Typeface typeface);

    void recalculate(boolean force);
}
