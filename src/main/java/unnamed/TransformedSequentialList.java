package unnamed;

import java.util.List;

/**
 * The sequential-access form of TransformedList.
 */
public final class TransformedSequentialList extends TransformedList {
    public TransformedSequentialList(List list, Mapper mapper) {
        super(list, mapper);
    }
}
