// Stand-in for Play Billing's BillingClientStateListener.
package billing;

public interface SetupListener {
    void onSetupFinished(PurchaseResult result);

    void onDisconnected();
}
