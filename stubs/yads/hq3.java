// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.hq3); only the members the app code calls.
package yads;

public class hq3 {
    public static Object a(yads.hq3 p0, com.monetization.ads.mediation.base.MediatedAdRequestError p1) {
        return kotlin.Unit.INSTANCE;
    }
}
