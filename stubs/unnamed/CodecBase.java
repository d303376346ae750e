// Stand-in for the bundled library's codec base class that AbstractCodecBase extends; no member is used.
package unnamed;

public abstract class CodecBase {
}
