// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.fd6); only the members the app code calls.
package yads;

public class fd6 {
    public static Object a(yads.fd6 p0, com.yandex.mobile.ads.common.AdRequestError p1) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object a(yads.fd6 p0, com.yandex.mobile.ads.nativeads.g p1) {
        return kotlin.Unit.INSTANCE;
    }
}
