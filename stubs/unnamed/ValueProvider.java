// Stands in for Play Core's component provider: builds the update manager once.
package unnamed;

public class ValueProvider {
    private final ApplicationContextHolder module;
    private PlayCoreWrapper value;

    public ValueProvider(ApplicationContextHolder module) {
        this.module = module;
    }

    public synchronized Object get() {
        if (value == null) {
            value = new PlayCoreWrapper(module.context);
        }
        return value;
    }
}
