// Stands in for Firebase components: ComponentContainer, which hands out registered dependencies by qualified type.
package unnamed;

public interface DependencyContainer {
    Object get(TypeKey key);
}
