// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.cc6); only the members the app code calls.
package yads;

public class cc6 {
    public static Object a(yads.cc6 p0, com.yandex.mobile.ads.common.AdRequestError p1) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object a(yads.cc6 p0, yads.hc6 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
