// Stand-in for the media player's atom type naming under its shrunk name: the four characters of an atom type.
package unnamed;

public final class os4 {
    private os4() {
    }

    public static String a(int type) {
        return new String(new char[]{(char) ((type >> 24) & 0xff), (char) ((type >> 16) & 0xff), (char) ((type >> 8) & 0xff), (char) (type & 0xff)});
    }
}
