// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.eb0); only the members the app code calls.
package yads;

public class eb0 {
}
