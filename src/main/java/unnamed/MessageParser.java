package unnamed;

/** protobuf's message Parser type as SelectedAccessMessage keeps it. */
public interface MessageParser {
}
