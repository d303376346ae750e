// Stand-in for the session config that SessionHolder keeps; no member is used.
package unnamed;

public class SessionConfig {
}
