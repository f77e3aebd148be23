/*
 * Forwards a purchase query answer to a new PurchaseCallbacks in mode 1, built around the delegate
 * of the Dispatcher held as owner.
 */
package bindings;

import java.util.List;

import app.libversion.Dispatcher;
import billing.PurchaseListener;
import billing.PurchaseResult;
import purchases.PurchaseCallbacks;

/**
 * Role 26: answer to the "inapp" query that MainActivity's billing setup (Dispatcher kind 23)
 * makes; it is handled as MainActivity's own query is. Role 13 (a Glide loader factory) is
 * created by nothing.
 */
public final class BoundLambda implements PurchaseListener {
    public final Object owner;
    public final int role;

    public BoundLambda(Object owner, int role) {
        this.owner = owner;
        this.role = role;
    }

    @Override
    public final void onPurchasesResponse(PurchaseResult result, List purchases) {
        // role is not read, and owner must be a Dispatcher. A new PurchaseCallbacks is made for
        // each answer.
        new PurchaseCallbacks(((Dispatcher) owner).delegate, 1).onPurchasesResponse(result, purchases);
    }
}
