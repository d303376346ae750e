// Stand-in for the bundled data-transport library's request encoder (holds its JSON encoder configuration).
package unnamed;

public class EncoderWrapper {
    public final Object config;

    public EncoderWrapper(JsonEncoderConfig config) {
        this.config = config;
    }
}
