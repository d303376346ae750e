// Stand-in for the ads mediation configuration, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class MediationConfig {
}
