// Stand-in for the data-transport factory implementation: supported encodings, transformer and encoder.
package unnamed;

import java.util.Set;

public final class TransportFactoryImpl implements TransportFactory {
    public final Set supportedEncodings;
    public final PayloadTransformer transformer;
    public final Encoder encoder;

    public TransportFactoryImpl(Set supportedEncodings, PayloadTransformer transformer, Encoder encoder) {
        this.supportedEncodings = supportedEncodings;
        this.transformer = transformer;
        this.encoder = encoder;
    }
}
