// Stand-in for androidx ViewModelProvider's implementation: its store, factory, extras and lock (fields read by MessagingUtils.getSavedStateViewModel).
package unnamed;

public final class ViewModelProvider {
    public final Object store;
    public final Object factory;
    public final Object extras;
    public final Object lock = new CharPool(24);

    public ViewModelProvider(ViewModelStore store, ViewModelFactory factory, CreationExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }
}
