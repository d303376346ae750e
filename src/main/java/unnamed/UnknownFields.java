package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * protobuf's UnknownFieldSetLite under the name WireCodec uses: the fields a message did not know,
 * as (tag, value) in reading order. DEFAULT is the shared empty, frozen set; create() gives a
 * mutable one, frozen by clearing isMutable.
 */
public final class UnknownFields {
    public static final UnknownFields DEFAULT = frozen();

    public final List tags = new ArrayList();
    public final List values = new ArrayList();
    public boolean isMutable = true;

    public static UnknownFields create() {
        return new UnknownFields();
    }

    private static UnknownFields frozen() {
        UnknownFields fields = new UnknownFields();
        fields.isMutable = false;
        return fields;
    }

    public void storeField(int tag, Object value) {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
        this.tags.add(Integer.valueOf(tag));
        this.values.add(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnknownFields)) {
            return false;
        }
        UnknownFields fields = (UnknownFields) other;
        return this.tags.equals(fields.tags) && this.values.equals(fields.values);
    }

    @Override
    public int hashCode() {
        return this.tags.hashCode() * 31 + this.values.hashCode();
    }
}
