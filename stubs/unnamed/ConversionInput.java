// Stand-in for the input that Converter.convert takes; no member is used.
package unnamed;

public class ConversionInput {
}
