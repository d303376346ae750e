// Stand-in for the crypto library's keyset reader (KeysetReader).
package unnamed;

public interface KeysetReader {
    Object read();
}
