// Stand-in for the HTTP client's shared constants object that Defaults keeps (ConstantsImpl.INSTANCE).
package unnamed;

public final class ConstantsImpl {
    public static final ConstantsImpl INSTANCE = new ConstantsImpl();
}
