/*
 * Implements SchemaHandler by working on a message's unknown-field set. Merging is delegated to
 * SchemaMerger. isEqual and hashOf both look only at unknownFields, so equal messages hash alike.
 * getSerializedSize sums a size for each unknown entry and memoizes the total. newInstance comes
 * from extensionRegistry, either directly when it is a MessageLite or through a builder's partial
 * build.
 */
package unnamed;

public final class MessageSchema implements SchemaHandler {

    public final UnknownFieldSchema unknownFieldSchema;

    public final SchemaSource schemaSource;

    public final ExtensionRegistry extensionRegistry;

    public MessageSchema (UnknownFieldSchema unknownFieldSchema, SchemaSource schemaSource, ExtensionRegistry extensionRegistry) {
        this.unknownFieldSchema = unknownFieldSchema;
        // Only schemaSource is null-checked at construction; the other two arguments are stored as
        // given.
        schemaSource.getClass ();
        this.schemaSource = schemaSource;
        this.extensionRegistry = extensionRegistry;
    }

    @Override
    public final void merge (Object vals, Object base) {
        SchemaMerger.merge(unknownFieldSchema, vals, base);
    }

    @Override
    public final void makeImmutable (Object who) {

        unknownFieldSchema.getClass ();  // Null check for schema

        UnknownFieldSet unknownFields = ((MessageLite) who).unknownFields;

        // The flag only ever moves from true to false here, so calling this on an already frozen
        // set does nothing to it.
        if (unknownFields.isMutable) {
            unknownFields.isMutable = false;
        }

        schemaSource.getClass();  // Null check

        NullCheckUtil.checkNotNull(who);
        throw null;
    }

    @Override
    public final boolean isInitialized (Object obj) {

        SchemaSource schemaSource = this.schemaSource;

        schemaSource.getClass();  // Null check

        NullCheckUtil.checkNotNull(obj);
        throw null;
    }

    @Override
    public final MessageLite newInstance () {
        ExtensionRegistry defaultMessage = this.extensionRegistry;
        if (defaultMessage instanceof MessageLite) {
            return ((MessageLite) defaultMessage).newInstance();
        }
        // Any other extensionRegistry supplies the instance through a fresh builder and
        // buildPartial.
        return (MessageLite) defaultMessage.newBuilderForType().buildPartial();
    }

    @Override
    public final void mergeFrom (Object out, ReaderInput input, ExtensionRegistryLite extensionRegistry) {

        unknownFieldSchema.getClass ();  // Null check for schema

        UnknownFieldSchema.resetUnknown (out);

        schemaSource.getClass ();  // Null check for schemaSource

        out.getClass ();
        throw new ClassCastException ();
    }

    @Override
    public final boolean isEqual (MessageLite message, MessageLite other) {

        unknownFieldSchema.getClass ();  // Null check

        // Only the unknown-field sets decide equality; no other state of the two messages is
        // compared.
        if (!message.unknownFields.equals (other.unknownFields)) {
            return false;
        }

        return true;
    }

    @Override
    public final void writeTo (Object who, WriterOutput writer) {
        SchemaSource schemaSource = this.schemaSource;
        schemaSource.getClass();
        NullCheckUtil.checkNotNull(who);
        throw null;
    }

    @Override
    public final int hashOf (MessageLite who) {
        unknownFieldSchema.getClass();  // Null check for schema

        return who.unknownFields.hashCode();
    }

    @Override
    public final int getSerializedSize (MessageLite who) {

        unknownFieldSchema.getClass();  // Null check for schema

        UnknownFieldSet set = who.unknownFields;
        // The memoized size is read once; a stored value other than -1 is returned without walking
        // the entries.
        int size = set.memoizedSize;

        // -1 means the size has not been memoized yet
        if (size == -1) {

            size = 0;

            for (int i = 0; i < set.count; i++) {
                int tag = set.tags[i];
                // Shifting right by three drops the wire-type bits, so tag 42 gives field number
                // 5.
                int fieldNumber = tag >>> 3;  // Field number from the tag
                ByteString value = (ByteString) set.values[i];

                // Two entries for field 1, one for field 2, the field number and the bytes of field 3
                int tagSize = CodedSizeUtil.varintSize(1) * 2;
                tagSize += CodedSizeUtil.varintSize(2);
                tagSize += CodedSizeUtil.varintSize(fieldNumber);
                tagSize += CodedSizeUtil.bytesSize(3, value);

                size += tagSize;
            }

            // Storing the total lets later calls return it directly instead of looping again.
            set.memoizedSize = size;  // Memoize the calculated size
        }

        return size;  // Return the calculated or memoized size
    }
}
