// Stand-in for an obfuscated class of the bundled ads mediation SDK (com.monetization.ads.mediation.base.initialize.a); only the members the app code calls.
package com.monetization.ads.mediation.base.initialize;

public class a {
    public static Object a(com.monetization.ads.mediation.base.initialize.a p0) {
        return kotlin.Unit.INSTANCE;
    }
}
