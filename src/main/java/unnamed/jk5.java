package unnamed;

import java.util.ArrayList;

/** Protobuf's IntArrayList under its shrunk name: e adds an int. */
public class jk5 extends ArrayList<Integer> implements pk5<Integer> {
    public void e(int value) {
        add(value);
    }
}
