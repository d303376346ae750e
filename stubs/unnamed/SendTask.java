// Stand-in for the data-transport send request (payload and product data).
package unnamed;

public final class SendTask {
    public SendTask(EventPayload payload, ProductData productData) {
    }
}
