package unnamed;

/**
 * A mutable boolean a lambda can set (kotlin Ref.BooleanRef under its obfuscated name); c is the
 * value. checkNow hands two of them to DiagnosticsTask kind 3.
 */
public final class qd1 {
    public boolean c;
}
