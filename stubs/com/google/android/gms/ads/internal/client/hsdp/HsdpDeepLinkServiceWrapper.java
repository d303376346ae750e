// Stand-in for the ads SDK's deep-link service wrapper (com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper), named only.
package com.google.android.gms.ads.internal.client.hsdp;

public class HsdpDeepLinkServiceWrapper {
}
