package unnamed;

/**
 * A no-argument action run by MiscUtils.runWithTeardown; it may end with a VpnException.
 */
public interface ThrowingAction extends kotlin.jvm.functions.Function0<Object> {
}
