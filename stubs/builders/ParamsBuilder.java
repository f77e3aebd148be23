// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder.
package builders;

import billing.ProductInfo;

public final class ParamsBuilder {
    public ProductInfo productInfo;
    public String offerToken;

    /**
     * The argument is ignored.
     */
    public ParamsBuilder(Object unused) {
    }
}
