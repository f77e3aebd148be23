/*
 * Show listener that can open a bottom-sheet dialog fully expanded as soon as it appears, instead
 * of at its collapsed peek height.
 */
package app.home;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Show listener for dialogs; action 1 opens a bottom sheet fully expanded.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int action;

    public DialogShowListener(int action) {
        this.action = action;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Action 1 needs the dialog to be a BottomSheetDialog because of the cast; any other
        // action leaves the dialog unchanged.
        if (action == 1) {
            ((BottomSheetDialog) dialog).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
