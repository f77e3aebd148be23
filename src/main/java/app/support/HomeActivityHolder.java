/*
 * One class implements the activity-result and acknowledgement interfaces and also provides an
 * app-open completion hook. The role passed in marks which use an instance is built for, but no
 * method reads role or owner. The only callback that does anything is the acknowledgement, which
 * logs the code and message under the "Billing" tag.
 */
package app.support;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import billing.AcknowledgeResponseListener;
import billing.PurchaseResult;

/**
 * Small callbacks chosen by role: 5 holds Dispatcher's fetch options (nothing to do), 23 is
 * HomeActivity's permission-launcher result, 24 MyApplication's app-open "show complete" hook and
 * 26 MainActivity's acknowledge-purchase listener.
 */
public final class HomeActivityHolder implements ActivityResultCallback<ActivityResult>, AcknowledgeResponseListener {
    public final Object owner;
    public final int role;

    public HomeActivityHolder(Object owner, int role) {
        this.owner = owner;
        this.role = role;
    }

    /** Role 23: the launcher is never launched, so there is nothing to handle. */
    @Override
    public final void onActivityResult(ActivityResult result) {
    }

    /** Role 24: the user is back on the screen under the ad; nothing more to do. */
    public final void onShowAdComplete() {
    }

    /** Role 26: the acknowledgement needs no follow-up. */
    @Override
    public final void onAcknowledgePurchaseResponse(PurchaseResult result) {
        Log.d("Billing", "acknowledge purchase: " + result.code + " " + result.message);
    }
}
