// Stand-in for the ads SDK's mediation adapter config (named only).
package unnamed;

public class AdapterConfig {
}
