/*
 * Focuses a field and asks for the keyboard when run, so it can be posted to run later. host and
 * kind are stored but never read.
 */
package keyboard;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Focuses a field and opens the soft keyboard for it.
 */
public final class KeyboardShowRunnable implements Runnable {

    public final Object host;
    public final InputMethodManager imm;
    public final EditText field;
    public final int kind;
    public final int flags;

    public KeyboardShowRunnable(Object host, InputMethodManager imm, EditText field, int kind, int flags) {
        this.host = host;
        this.imm = imm;
        this.field = field;
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public void run() {
        // Focus comes first because showSoftInput acts on the view that holds input focus; flags
        // pass straight through.
        field.requestFocus();
        imm.showSoftInput(field, flags);
    }
}
