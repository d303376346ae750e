// Stand-in for the data-transport send request (payload and product data).
package unnamed;

public final class SendTask {
    public final EventPayload payload;
    public final ProductData productData;

    public SendTask(EventPayload payload, ProductData productData) {
        this.payload = payload;
        this.productData = productData;
    }
}
