/*
 * Fixed set of named digest algorithm constants whose toString gives the stored name, so a
 * constant can stand wherever that name string is printed or concatenated.
 */
package unnamed;

public final class DigestAlgorithm {
    public static final DigestAlgorithm SHA1 = new DigestAlgorithm("SHA1");
    public static final DigestAlgorithm SHA224 = new DigestAlgorithm("SHA224");
    public static final DigestAlgorithm SHA256 = new DigestAlgorithm("SHA256");
    public static final DigestAlgorithm SHA384 = new DigestAlgorithm("SHA384");
    public static final DigestAlgorithm SHA512 = new DigestAlgorithm("SHA512");
    public final String algorithmName;

    /**
     * The constructor is public, so instances beyond the five constants can exist, and an identity
     * comparison matches only the very same object.
     */
    public DigestAlgorithm(String algorithmName) {
        this.algorithmName = algorithmName;
    }

    @Override
    public final String toString() {
        return this.algorithmName;
    }
}
