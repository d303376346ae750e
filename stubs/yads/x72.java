// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.x72); only the members the app code calls.
package yads;

public class x72 {
}
