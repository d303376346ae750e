// Stand-in for the data-transport TransportFactory.
package unnamed;

public interface TransportFactory {
}
