// Stands in for Firebase components: ComponentFactory, which builds a component from its container.
package unnamed;

public interface CodecFactory {
    Object create(DependencyContainer container);
}
