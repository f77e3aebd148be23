/*
 * Routes the answer of a billing purchase query to the object that asked for it, chosen by the
 * role fixed at construction. A non-zero result code drops the answer. For the two in-app roles,
 * an empty list turns ads back on, and every purchase found is handed to the owner's
 * handlePurchase.
 */
package purchases;

import androidx.fragment.app.f_2;

import com.android.billingclient.api.Purchase;
import com.dravevel.converter.ui.MainActivity;
import com.dravevel.converter.ui.result.ResultFragment;

import java.util.List;

import app.support.MultiRoleAdapter;
import billing.PurchaseListener;
import billing.PurchaseResult;
import utils.BlockUtils;

/**
 * Answers to purchase queries, by role. 0: "subs" query of the premium manager held by a
 * MultiRoleAdapter (role 22). 1: "inapp" query of MainActivity. 2: "inapp" query of the
 * ResultFragment held by a MultiRoleAdapter (role 24). A failed query changes nothing.
 */
public final class PurchaseCallbacks implements PurchaseListener {
    /**
     * Either MainActivity itself (role 1) or a MultiRoleAdapter whose target receives the answer
     * (every other role).
     */
    public final Object owner;
    public final int role;

    public PurchaseCallbacks(Object owner, int role) {
        this.owner = owner;
        this.role = role;
    }

    @Override
    public final void onPurchasesResponse(PurchaseResult result, List purchases) {
        // Only code 0 is acted on, so an error leaves the stored ad flag as it was.
        if (result.code != 0) {
            return;
        }
        switch (role) {
            case 0: {
                f_2 premium = (f_2) ((MultiRoleAdapter) owner).target;
                if (purchases.isEmpty()) {
                    ((f_2) premium.e).o(true);
                } else {
                    premium.k(purchases);
                }
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) owner;
                // No purchases found means nothing is owned, so the stored "ads" flag is set to
                // true.
                if (purchases.isEmpty()) {
                    BlockUtils.setShowAds(activity, true);
                }
                for (Purchase purchase : (List<Purchase>) purchases) {
                    activity.handlePurchase(purchase);
                }
                break;
            }
            // Any role other than 0 and 1 lands here, so role 2 is never checked explicitly.
            default: {
                ResultFragment fragment = (ResultFragment) ((MultiRoleAdapter) owner).target;
                if (purchases.isEmpty()) {
                    BlockUtils.setShowAds(fragment.context, true);
                }
                for (Purchase purchase : (List<Purchase>) purchases) {
                    fragment.handlePurchase(purchase);
                }
            }
        }
    }
}
