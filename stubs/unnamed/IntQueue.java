// Stand-in for the media player's growable ring buffer of ints (power-of-two capacity, mask = capacity - 1).
package unnamed;

public class IntQueue {
    public int head;
    public int tail;
    public int mask = 15;
    public Object elements = new int[16];

    public void add(int value) {
        int[] array = (int[]) elements;
        array[tail] = value;
        tail = (tail + 1) & mask;
        if (tail == head) {
            // Full: double the capacity, keeping the order from head.
            int[] grown = new int[array.length * 2];
            int right = array.length - head;
            System.arraycopy(array, head, grown, 0, right);
            System.arraycopy(array, 0, grown, right, head);
            head = 0;
            tail = array.length;
            mask = grown.length - 1;
            elements = grown;
        }
    }

    public void clear() {
        head = 0;
        tail = 0;
    }
}
