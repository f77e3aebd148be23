/*
 * Closes CodeScan's result dialogs, each action code tied to one dialog field.
 */
package home;

import android.view.View;

import com.dravevel.converter.CodeScan;

/**
 * Click listener of CodeScan's result dialogs, keyed by action code: 0, 1 and 3 close the URL,
 * product and text dialogs; 2 (the text dialog's header icon) does nothing.
 */
public final class CodeScanClickListener implements View.OnClickListener {
    public final CodeScan scan;
    public final int action;

    public CodeScanClickListener(CodeScan scan, int action) {
        this.scan = scan;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The dialog field is not null-checked, so its dialog must exist before the tap.
        switch (action) {
            case 0:
                scan.urlDialog.dismiss();
                break;
            case 1:
                scan.productDialog.dismiss();
                break;
            case 3:
                scan.textDialog.dismiss();
                break;
            // Action 2 and any unknown code do nothing.
            default:
                break;
        }
    }
}
