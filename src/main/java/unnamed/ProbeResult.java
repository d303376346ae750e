package unnamed;

/**
 * Outcome of a VPN health probe (VpnProbe.runProbe, the service's HealthProbe): HEALTHY when the
 * HTTPS check through the tunnel passed, RESOURCE_UNAVAILABLE when the tunnel carried the traffic
 * but the check site answered with an HTTP or TLS error, VPN_FAILED for every other failure.
 */
public enum ProbeResult {
    HEALTHY,
    RESOURCE_UNAVAILABLE,
    VPN_FAILED
}
