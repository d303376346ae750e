// Stand-in for an obfuscated future type of the ads SDK (ru0), tracked by PendingTaskRegistry.
package unnamed;

public class ru0 {
}
