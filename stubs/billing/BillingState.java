// Stand-in for the Play Billing client (BillingClient), which no registry serves. It never takes
// payment: setup succeeds, purchase queries return only what a test set, product queries find
// nothing and a purchase flow ends as cancelled by the user.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import purchases.AcknowledgeParams;

public final class BillingState {
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesListener updatedListener;
    private boolean ready;

    /**
     * The context is ignored; the real client binds to Play through it.
     */
    public BillingState(Context context, PurchasesListener updatedListener) {
        this.updatedListener = updatedListener;
    }

    /** Only tests call this: the purchases that later queries of productType return. */
    public static void setTestPurchases(String productType, List<Purchase> purchases) {
        testPurchases.put(productType, new ArrayList<>(purchases));
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(SetupListener listener) {
        handler.post(() -> {
            // Ready without any connection; onDisconnected is never called.
            ready = true;
            listener.onSetupFinished(new PurchaseResult(0, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchases(String productType, PurchaseListener listener) {
        // Answers OK even when not ready, where the real client reports a disconnected service.
        List<Purchase> owned = testPurchases.get(productType);
        List<Purchase> result = owned == null ? new ArrayList<>() : new ArrayList<>(owned);
        handler.post(() -> listener.onPurchasesResponse(new PurchaseResult(0, ""), result));
    }

    /** No product is on sale here, so the list is always empty. */
    public void queryProductDetails(String productId, String productType, DetailsListener listener) {
        handler.post(() -> listener.onProductDetailsResult(new PurchaseResult(0, ""), new ArrayList()));
    }

    /** The flow ends at once as cancelled by the user (code 1), without a purchase. */
    public PurchaseResult launchFlow(Activity activity, FlowParams params) {
        PurchaseResult cancelled = new PurchaseResult(1, "User canceled");
        handler.post(() -> updatedListener.onPurchasesResult(cancelled, null));
        return cancelled;
    }

    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgeResponseListener listener) {
        for (List<Purchase> purchases : testPurchases.values()) {
            for (Purchase purchase : purchases) {
                if (params.purchaseToken.equals(purchase.getPurchaseToken())) {
                    try {
                        // Flags matching test purchases acknowledged locally instead of asking
                        // Play.
                        purchase.c.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        handler.post(() -> listener.onAcknowledgePurchaseResponse(new PurchaseResult(0, "")));
    }
}
