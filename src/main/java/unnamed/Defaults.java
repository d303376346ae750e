/*
 * Gives every implementer ConstantsImpl.INSTANCE as the shared default implementation constant.
 */
package unnamed;

public interface Defaults {
    ConstantsImpl DEFAULT_IMPL = ConstantsImpl.INSTANCE;
}
