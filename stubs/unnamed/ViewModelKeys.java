// Stand-in for androidx ViewModelProvider's VIEW_MODEL_KEY (the key a view model is stored under).
package unnamed;

public final class ViewModelKeys {
    public static final ExtrasKey VIEW_MODEL_KEY = new ExtrasKey("androidx.lifecycle.ViewModelProvider.DefaultKey");

    private ViewModelKeys() {
    }
}
