// Stand-in for Play Billing's BillingResult: a response code (0 = OK, 1 = user cancelled) and a
// debug message.
package billing;

public final class PurchaseResult {
    public final int code;
    public final String message;

    public PurchaseResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
