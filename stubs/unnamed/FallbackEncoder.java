// Stand-in for the bundled data-transport library's encoder for types without a registered encoder.
package unnamed;

public class FallbackEncoder {
}
