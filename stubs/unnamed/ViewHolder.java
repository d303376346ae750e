// Stand-in for the bundled library's holder base class that ViewHolderBase extends: it keeps the int it is made with.
package unnamed;

public abstract class ViewHolder {
    public final int type;

    public ViewHolder(int type) {
        this.type = type;
    }
}
