// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.qo0); no member is used.
package yads;

public class qo0 {
}
