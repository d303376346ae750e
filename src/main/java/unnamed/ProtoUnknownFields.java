package unnamed;

import java.util.Arrays;

/**
 * Protobuf's UnknownFieldSetLite (newInstance and storeField are package-private there): the
 * unknown fields of a message, each value stored under its full tag in reading order.
 */
public final class ProtoUnknownFields {
    public int count;
    public int[] tags = new int[8];
    public Object[] objects = new Object[8];

    public static ProtoUnknownFields newInstance() {
        return new ProtoUnknownFields();
    }

    public void storeField(int tag, Object value) {
        if (count == tags.length) {
            int capacity = count < 4 ? 8 : count * 2;
            tags = Arrays.copyOf(tags, capacity);
            objects = Arrays.copyOf(objects, capacity);
        }
        tags[count] = tag;
        objects[count] = value;
        count++;
    }
}
