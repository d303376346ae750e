// Stand-in for the callback that SessionHolder keeps (the fragment called it StartRequest, which in this build is the VPN start request); no member is used.
package unnamed;

public class SessionCallback {
}
