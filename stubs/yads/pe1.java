// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.pe1): the image transformer ImageResultMapper holds; no member is used.
package yads;

public class pe1 {
}
