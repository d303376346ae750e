// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.fx2); only the members the app code calls.
package yads;

public class fx2 {
}
