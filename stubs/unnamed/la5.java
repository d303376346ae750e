// Stand-in for an obfuscated library class (la5): the handler a TypeBinding holds; no member is used.
package unnamed;

public interface la5 {
}
