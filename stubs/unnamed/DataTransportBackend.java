// Stand-in for the bundled data-transport library's CCT backend: read timeout and request encoder.
package unnamed;

public class DataTransportBackend {
    public final int readTimeout;
    public final EncoderWrapper dataEncoder;

    public DataTransportBackend(int readTimeout, EncoderWrapper dataEncoder) {
        this.readTimeout = readTimeout;
        this.dataEncoder = dataEncoder;
    }
}
