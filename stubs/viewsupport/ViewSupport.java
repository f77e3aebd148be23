// Declaration of androidx.core's ViewCompat (this copy's members): the animator map and animate.
package viewsupport;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap<View, PropertyAnimator> animatorMap = new WeakHashMap<>();

    public static PropertyAnimator animate(View view) {
        PropertyAnimator animator = animatorMap.get(view);
        if (animator == null) {
            animator = new PropertyAnimator(view);
            animatorMap.put(view, animator);
        }
        return animator;
    }
}
