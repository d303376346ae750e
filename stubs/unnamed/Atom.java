// Stand-in for the media player's atom type naming (Atom): getAtomTypeString gives the four characters of an atom type.
package unnamed;

public final class Atom {
    private Atom() {
    }

    public static String getAtomTypeString(int type) {
        return new String(new char[]{(char) ((type >> 24) & 0xff), (char) ((type >> 16) & 0xff), (char) ((type >> 8) & 0xff), (char) (type & 0xff)});
    }
}
