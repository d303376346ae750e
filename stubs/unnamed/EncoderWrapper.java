// Stand-in for the bundled data-transport library's request encoder (holds its JSON encoder configuration).
package unnamed;

public class EncoderWrapper {
    public Object config;
}
