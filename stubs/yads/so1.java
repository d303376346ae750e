// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.so1); only the members the app code calls.
package yads;

public class so1 {
}
