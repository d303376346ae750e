// Stand-in for the context argument that IntPair's three-argument constructor takes and ignores.
package unnamed;

public class PairContext {
}
