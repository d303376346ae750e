package unnamed;

/** kotlin.time.Duration.Companion under its obfuscated name. */
public final class o9 {
    o9() {
    }
}
