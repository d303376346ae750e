// Stand-in for the data-transport ProductData (the product id of an event).
package unnamed;

public final class ProductData {
    public final Integer productId;

    public ProductData(Integer productId) {
        this.productId = productId;
    }
}
