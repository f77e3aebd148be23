/*
 * One click class serves both premium screens. The constructor overload records the host, and
 * onClick tells the hosts apart at runtime with instanceof. For the activity the action code is
 * ignored. For the sheet, the code toggles fragment.selected and refreshes the options, dismisses
 * the sheet, or starts the purchase through PremiumSheetFragment's static method.
 */
package app.home;

import android.view.View;

import com.dravevel.converter.PremiumActivity;

/**
 * Click listener for the two premium screens; host is a PremiumActivity or a
 * PremiumSheetFragment and action selects the branch.
 * PremiumActivity: every view (0 to 5) starts the purchase.
 * Sheet: 0 and 2 choose the subscription, 1 and 3 the lifetime option, 4 closes the sheet,
 * 5 to 11 (feature rows) and 12 (buy) start the purchase.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final int action;

    public final Object host;

    public PremiumClickListener(PremiumActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    public PremiumClickListener(PremiumSheetFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (host instanceof PremiumActivity) {
            ((PremiumActivity) host).startPurchase();
            return;
        }
        PremiumSheetFragment fragment = (PremiumSheetFragment) host;
        switch (action) {
            case 0:
            case 2:
                // refreshOptions runs after every change to selected, so the sheet is refreshed
                // with each choice.
                fragment.selected = true;
                fragment.refreshOptions();
                return;
            case 1:
            case 3:
                fragment.selected = false;
                fragment.refreshOptions();
                return;
            case 4:
                fragment.dismiss();
                return;
            // Every code above 4, including values past 12, reaches the purchase.
            default:
                PremiumSheetFragment.startPurchase(fragment);
        }
    }
}
