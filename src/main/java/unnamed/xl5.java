package unnamed;

import java.util.Arrays;

/**
 * Protobuf's UnknownFieldSetLite under its shrunk name: the unknown fields of a message, each
 * value stored under its full tag in reading order.
 */
public final class xl5 {
    public int count;
    public int[] tags = new int[8];
    public Object[] objects = new Object[8];

    public static xl5 a() {
        return new xl5();
    }

    public void d(int tag, Object value) {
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
