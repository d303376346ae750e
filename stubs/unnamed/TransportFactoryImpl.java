// Stand-in for the data-transport factory implementation: supported encodings, transformer and encoder.
package unnamed;

import java.util.Set;

public final class TransportFactoryImpl implements TransportFactory {
    public Set supportedEncodings;
    public PayloadTransformer transformer;
    public Encoder encoder;
}
