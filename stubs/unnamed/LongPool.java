// Stand-in for a bundled library's multi-kind helper object (LongPool) that MiscUtils/MessagingUtils only construct and hold (CharPool also serves as a plain lock object).
package unnamed;

public final class LongPool {
    public LongPool(int kind) {
    }
}
