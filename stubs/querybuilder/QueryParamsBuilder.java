// Stand-in for Play Billing's QueryPurchasesParams.Builder.
package querybuilder;

import queryparams.QueryParams;

public final class QueryParamsBuilder {
    public String productType;

    public QueryParamsBuilder(int unused) {
    }

    /**
     * A null productType is passed through here, while Play Billing's build() throws
     * IllegalArgumentException.
     */
    public QueryParams build() {
        return new QueryParams(productType);
    }
}
