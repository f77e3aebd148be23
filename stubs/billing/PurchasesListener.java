// Stand-in for Play Billing's PurchasesUpdatedListener (answer to a purchase flow).
package billing;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesResult(PurchaseResult result, List purchases);
}
