// Stand-in for the result that Converter.convert returns; no member is used.
package unnamed;

public class ConversionResult {
}
