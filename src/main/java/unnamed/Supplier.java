package unnamed;

/** A no-argument function (kotlin Function0) under the name the callers use. */
public interface Supplier extends wd0, Invokable, AccessProvider {
}
