// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.tm3); only the members the app code calls.
package yads;

public class tm3 {
}
