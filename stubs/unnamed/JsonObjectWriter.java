// Stand-in for the bundled data-transport library's JSON writer: writes a value as JSON text.
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The encoder maps and fallback encoder are ignored here, unlike the data-transport writer, which
 * encodes through them.
 */
public class JsonObjectWriter {
    public final Writer writer;
    private final boolean ignoreNullValues;

    public JsonObjectWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, FallbackEncoder fallbackEncoder,
            boolean ignoreNullValues) {
        this.writer = writer;
        this.ignoreNullValues = ignoreNullValues;
    }

    public JsonObjectWriter add(Object value) throws RequestEncodingException, IOException {
        Object json = JSONObject.wrap(value);
        if (json == null && !ignoreNullValues) {
            throw new RequestEncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
        writer.write(String.valueOf(json));
        return this;
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
