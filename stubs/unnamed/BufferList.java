// Stand-in for the buffer list that KeyWrapper creates with an initial capacity of 6.
package unnamed;

import java.util.ArrayList;

public class BufferList extends ArrayList {
    public BufferList(int capacity) {
        super(capacity);
    }
}
