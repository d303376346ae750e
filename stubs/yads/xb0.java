// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.xb0); only the members the app code calls.
package yads;

public class xb0 {
}
