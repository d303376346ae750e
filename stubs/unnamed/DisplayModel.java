// Stand-in for the display model that Transformer.transform returns; no member is used.
package unnamed;

public class DisplayModel {
}
