// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.bc6); only the members the app code calls.
package yads;

public class bc6 {
    public static Object a(yads.bc6 p0, com.yandex.mobile.ads.common.AdRequestError p1) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object a(yads.bc6 p0, yads.zb6 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
