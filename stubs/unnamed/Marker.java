// Stand-in for the serialization library's marker interface that MessagingUtils (its SerialKind part) implements; it has no members.
package unnamed;

public interface Marker {
}
