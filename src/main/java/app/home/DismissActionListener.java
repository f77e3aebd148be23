/*
 * Runs when a dialog closes. Types 0 to 2 call CodeScan.showScanAd on the owning CodeScan, and any
 * other type logs a remove-ad dismissal on the owning ResultActivity.
 */
package app.home;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.dravevel.converter.CodeScan;
import com.dravevel.converter.ResultActivity;

public final class DismissActionListener implements DialogInterface.OnDismissListener {
    public final int dialogType;
    public final AppCompatActivity owner;

    public DismissActionListener(AppCompatActivity owner, int i) {
        this.dialogType = i;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.dialogType;
        AppCompatActivity dialogOwner = this.owner;
        switch (i) {
            // The owner must match the type, since each branch casts it and a mismatch throws
            // ClassCastException.
            case 0:
                CodeScan.showScanAd((CodeScan) dialogOwner);
                return;
            case 1:
                CodeScan.showScanAd((CodeScan) dialogOwner);
                return;
            case 2:
                CodeScan.showScanAd((CodeScan) dialogOwner);
                return;
            default:
                ((ResultActivity) dialogOwner).analytics.logEvent("REMOVE_AD_DIALOG_DISMISS", "impulse remove ads dismissed");
                return;
        }
    }
}
