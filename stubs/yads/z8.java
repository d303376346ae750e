// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.z8); only the members the app code calls.
package yads;

public class z8 {
}
