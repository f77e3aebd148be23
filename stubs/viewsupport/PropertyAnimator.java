// Declaration of androidx.core's ViewPropertyAnimatorCompat (this copy): it drives the view's
// animator.
package viewsupport;

import android.view.View;

public class PropertyAnimator {
    private final View view;
    public Object listener;

    public PropertyAnimator(View view) {
        this.view = view;
    }

    public void cancel() {
        view.animate().cancel();
    }

    public void alpha(float value) {
        view.animate().alpha(value);
    }

    /**
     * Only stores the listener and never attaches it, unlike androidx, whose setListener hands it
     * to the view's animator.
     */
    public void setListener(Object listener) {
        this.listener = listener;
    }
}
