/*
 * Concrete subclass that adds nothing to BaseModule, so it can be instantiated as is.
 */
package unnamed;

public final class DefaultModule extends BaseModule {
}
