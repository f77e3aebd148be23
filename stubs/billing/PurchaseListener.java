// Stand-in for Play Billing's PurchasesResponseListener (answer to a purchase query).
package billing;

import java.util.List;

public interface PurchaseListener {
    void onPurchasesResponse(PurchaseResult result, List purchases);
}
