/*
 * Logs each billing acknowledgement result to the debug log under the "Billing" tag, with the role
 * number stored by the constructor in front of the result's code and message.
 */
package acknowledge;

import android.util.Log;

import billing.AcknowledgeResponseListener;
import billing.PurchaseResult;

/**
 * Answer to a purchase acknowledgement of the drawer fragments: role 27 for HomeFragment, role 24
 * for ResultFragment. Neither needs a follow-up, so the answer is only logged.
 */
public final class AcknowledgeListener implements AcknowledgeResponseListener {
    /**
     * The constructor stores host, but the logging method never reads it; only role appears in the
     * log line.
     */
    public final Object host;
    public final int role;

    public AcknowledgeListener(Object host, int role) {
        this.host = host;
        this.role = role;
    }

    @Override
    public void onAcknowledgePurchaseResponse(PurchaseResult result) {
        Log.d("Billing", "acknowledge purchase (" + role + "): " + result.code + " " + result.message);
    }
}
