// Declaration of Material's ScrimInsetsFrameLayout state (its fields are not public in material
// 1.9.0): the insets and the inset foreground.
package drawer;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class ScrimLayout extends FrameLayout {
    public Rect insets;
    public Drawable insetForeground;

    public ScrimLayout(Context context) {
        super(context);
    }
}
