// Stand-in for the data-transport payload Encoder.
package unnamed;

public interface Encoder {
}
