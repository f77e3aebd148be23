// Stand-in for Play Billing's BillingFlowParams.
package billing;

import java.util.List;

public final class FlowParams {
    public final List<ProductParams> productDetailsParams;

    public FlowParams(List<ProductParams> productDetailsParams) {
        this.productDetailsParams = productDetailsParams;
    }
}
