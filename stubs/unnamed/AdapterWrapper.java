// Stand-in for the ads SDK's mediation adapter wrapper (named only).
package unnamed;

public class AdapterWrapper {
}
