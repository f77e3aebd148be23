// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.
package billing;

import builders.ParamsBuilder;

public final class ProductParams {
    public final ProductInfo productInfo;
    public final String offerToken;

    /**
     * Skips Play Billing's required-field checks.
     */
    public ProductParams(ParamsBuilder builder) {
        this.productInfo = builder.productInfo;
        this.offerToken = builder.offerToken;
    }
}
