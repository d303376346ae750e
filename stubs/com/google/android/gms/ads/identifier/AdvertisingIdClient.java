// Stand-in for Play services' AdvertisingIdClient: zza (its disconnect) has no service to unbind in this build.
package com.google.android.gms.ads.identifier;

public class AdvertisingIdClient {
    public void zza() {
    }
}
