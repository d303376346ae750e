// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.za0); only the members the app code calls.
package yads;

public class za0 {
}
