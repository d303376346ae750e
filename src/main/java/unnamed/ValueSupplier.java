package unnamed;

/**
 * The collections library's Supplier (get) under the name MiscUtils.wrapSerializable uses.
 */
public interface ValueSupplier {
    Object get();
}
