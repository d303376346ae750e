// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.vz3); only the members the app code calls.
package yads;

public class vz3 {
}
