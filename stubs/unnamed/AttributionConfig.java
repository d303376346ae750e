// Stand-in for the ads SDK's attribution-reporting config (named only).
package unnamed;

public class AttributionConfig {
}
