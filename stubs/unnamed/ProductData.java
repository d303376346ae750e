// Stand-in for the data-transport ProductData (the product id of an event).
package unnamed;

public final class ProductData {
    public ProductData(Integer productId) {
    }
}
