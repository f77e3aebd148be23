// Stand-in for Play Billing's ProductDetails: a product with its subscription offer, if any.
package billing;

public final class ProductInfo {
    private final OfferDetails offerDetails;

    public ProductInfo(OfferDetails offerDetails) {
        this.offerDetails = offerDetails;
    }

    public OfferDetails getOfferDetails() {
        return offerDetails;
    }

    public static final class OfferDetails {
        public final String offerToken;

        public OfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }
    }
}
