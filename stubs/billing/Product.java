// Stand-in for Play Billing's QueryProductDetailsParams.Product.
package billing;

/**
 * Has no product id, unlike Play Billing's Product.
 */
public final class Product {
    public final String productType;

    public Product(String productType) {
        this.productType = productType;
    }
}
