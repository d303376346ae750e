// Stand-in for the crypto library's (Tink) Parameters that AesEaxParameters and XChaCha20Poly1305Parameters extend.
package unnamed;

public abstract class Parameters {
    /** Whether keys made with these parameters carry an id (an output prefix). */
    public abstract boolean hasIdRequirement();
}
