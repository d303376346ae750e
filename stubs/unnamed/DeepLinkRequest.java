// Stand-in for the ads SDK's deep-link service request (named only).
package unnamed;

public class DeepLinkRequest {
}
