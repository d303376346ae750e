// Stands in for the Flutter embedding: BinaryMessenger under the name AppUpdateController uses.
package unnamed;

public interface ConnectionPool extends BinaryMessenger {
}
