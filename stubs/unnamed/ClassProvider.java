// Stand-in for the bundled library's class provider that ProviderRegistry.getProvider returns; no member is used.
package unnamed;

public interface ClassProvider {
}
