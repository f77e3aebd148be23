// Declaration of AppCompat's font callback (AppCompatTextHelper internals, not public).
package fonts;

import android.graphics.Typeface;

public interface FontApplier {
    void applyTypeface(Typeface typeface);
}
