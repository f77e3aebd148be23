/*
 * Routes Play Billing callbacks back to the screen that started them by casting host to the screen
 * that role names. A purchases update calls that screen's handlePurchase once per purchase, in
 * list order. The setup and disconnect callbacks always cast host to HomeFragment whatever the
 * role, so only role 2 instances may be passed to startConnection. On disconnect a fresh role 2
 * listener is handed to startConnection, so reconnecting repeats the same setup and query path.
 */
package billinglisteners;

import com.android.billingclient.api.Purchase;
import com.dravevel.converter.ui.MainActivity;
import com.dravevel.converter.ui.home.HomeFragment;
import com.dravevel.converter.ui.result.ResultFragment;

import java.util.List;

import app.support.MultiRoleAdapter;
import billing.PurchaseResult;
import billing.PurchasesListener;
import billing.SetupListener;

/**
 * Billing listener of the drawer screens, role chosen by an int: 1 = MainActivity's purchases
 * updates, 2 = HomeFragment's connection setup, 3 = ResultFragment's purchases updates.
 */
public final class BillingListener implements SetupListener, PurchasesListener {
    public final Object host;
    public final int role;

    public BillingListener(Object host, int role) {
        this.host = host;
        this.role = role;
    }

    @Override
    public void onSetupFinished(PurchaseResult result) {
        // Role 2: once connected, the in-app purchases are queried.
        if (result.code != 0) {
            // A non-zero code means setup did not succeed: nothing is queried and no retry is
            // started here.
            return;
        }
        HomeFragment fragment = (HomeFragment) host;
        // The query answer goes to a MultiRoleAdapter of kind 23, bound to the same fragment.
        fragment.billingClient.queryPurchases("inapp", new MultiRoleAdapter(fragment, 23));
    }

    @Override
    public void onDisconnected() {
        // Role 2: a lost connection is started again.
        HomeFragment fragment = (HomeFragment) host;
        fragment.billingClient.startConnection(new BillingListener(fragment, 2));
    }

    @Override
    public void onPurchasesResult(PurchaseResult result, List purchases) {
        // A non-zero code or a null list returns before any cast; an empty list simply loops zero
        // times.
        if (result.code != 0 || purchases == null) {
            return;
        }
        for (Purchase purchase : (List<Purchase>) purchases) {
            switch (role) {
                // Every role but 1 takes the ResultFragment branch, so purchases listeners must be
                // built with role 1 or 3.
                case 1:
                    ((MainActivity) host).handlePurchase(purchase);
                    break;
                default:
                    ((ResultFragment) host).handlePurchase(purchase);
                    break;
            }
        }
    }
}
