// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.y61); only the members the app code calls.
package yads;

public class y61 {
}
