// Stand-in for the ads SDK's mediation adapter class; WireCodec only reads its class name (the key of its network extras).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
