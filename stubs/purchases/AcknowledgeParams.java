// Stand-in for Play Billing's AcknowledgePurchaseParams.
package purchases;

public final class AcknowledgeParams {
    public String purchaseToken;
}
