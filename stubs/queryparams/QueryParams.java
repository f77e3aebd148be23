// Stand-in for Play Billing's QueryPurchasesParams.
package queryparams;

public final class QueryParams {
    public final String productType;

    public QueryParams(String productType) {
        this.productType = productType;
    }
}
