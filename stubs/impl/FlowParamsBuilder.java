// Stand-in for Play Billing's BillingFlowParams.Builder.
package impl;

import java.util.ArrayList;

import billing.FlowParams;

public final class FlowParamsBuilder {
    public ArrayList productDetailsParams;

    /**
     * This build does no check, while Play Billing's build throws when no product details are set.
     */
    public FlowParams build() {
        return new FlowParams(productDetailsParams);
    }
}
