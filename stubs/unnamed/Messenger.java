// Stand-in for the Flutter embedding: BinaryMessenger under the name CompositeHandler uses, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface Messenger extends BinaryMessenger {
}
