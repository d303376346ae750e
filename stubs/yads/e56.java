// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.e56); only the members BinaryDispatcher calls.
package yads;

public class e56 {
    public static Object a(yads.e56 p0, yads.qo0 p1, boolean p2) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object a(yads.e56 p0, String p1, String p2) {
        return kotlin.Unit.INSTANCE;
    }
}
