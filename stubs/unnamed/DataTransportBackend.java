// Stand-in for the bundled data-transport library's CCT backend: read timeout and request encoder.
package unnamed;

public class DataTransportBackend {
    public int readTimeout;
    public EncoderWrapper dataEncoder;
}
