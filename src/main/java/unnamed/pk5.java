package unnamed;

import java.util.List;

/** Protobuf's ProtobufList under its shrunk name: a repeated field's list. */
public interface pk5<E> extends List<E> {
}
