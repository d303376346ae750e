// Stand-in for the bundled library's holder base class that ViewHolderBase extends, made with an int.
package unnamed;

public abstract class ViewHolder {
    public ViewHolder(int type) {
    }
}
