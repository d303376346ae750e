/*
 * Abstract ViewHolder whose subclasses each supply a BindingResult through createBinding.
 */
package unnamed;

public abstract class ViewHolderBase extends ViewHolder {
    public abstract BindingResult createBinding();

    public ViewHolderBase(int i) {
        super(i);
    }
}
