/*
 * Turns ResultFragment's purchase query answer into ad state. Owned purchases go one by one to
 * handlePurchase, and an answer with no purchases switches ads on.
 */
package callbacks;

import com.android.billingclient.api.Purchase;
import com.dravevel.converter.ui.result.ResultFragment;

import java.util.List;

import billing.PurchaseListener;
import billing.PurchaseResult;
import utils.BlockUtils;

/**
 * Answer to ResultFragment's "inapp" purchase query (role 27): each purchase goes to
 * handlePurchase; with none, ads are shown.
 */
public final class PurchaseQueryAdapter implements PurchaseListener {
    public final ResultFragment fragment;
    public final int role;

    public PurchaseQueryAdapter(ResultFragment fragment, int role) {
        this.fragment = fragment;
        this.role = role;
    }

    @Override
    public void onPurchasesResponse(PurchaseResult result, List purchases) {
        // A failed query changes nothing, so the ad setting keeps its earlier value rather than
        // being switched on.
        if (result.code != 0) {
            return;
        }
        // Null and empty are treated alike: with no purchase found, ads are shown. role is never
        // read.
        if (purchases == null || purchases.isEmpty()) {
            BlockUtils.setShowAds(fragment.context, true);
            return;
        }
        for (Purchase purchase : (List<Purchase>) purchases) {
            fragment.handlePurchase(purchase);
        }
    }
}
