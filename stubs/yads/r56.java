// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.r56); only the members the app code calls.
package yads;

public class r56 {
}
