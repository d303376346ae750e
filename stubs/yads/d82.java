// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.d82); only the members the app code calls.
package yads;

public class d82 {
}
