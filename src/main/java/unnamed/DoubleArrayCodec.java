/*
 * Reads and writes double[] values for one field through PrimitiveArrayCodecBase. readElement
 * appends each value it reads to a growable DoubleArrayBuilder, and toBuilder wraps an existing
 * array as such a builder. writeElements emits the leading size elements, each preceded by its
 * field and index. INSTANCE is a shared codec for ArrayTypeInfo.DOUBLE.
 */
package unnamed;

public final class DoubleArrayCodec extends PrimitiveArrayCodecBase {

    public static final DoubleArrayCodec INSTANCE = new DoubleArrayCodec (ArrayTypeInfo.DOUBLE);

    public DoubleArrayCodec (FieldDescriptor field) {
        super (field);
    }

    @Override
    public final int sizeOf (Object o) {
        double[] array = (double[]) o;
        array.getClass ();
        return array.length;
    }

    @Override
    public final void readElement (ProtoReader reader, int size, Object o) {
        DoubleArrayBuilder holder = (DoubleArrayBuilder) o;
        holder.getClass ();
        int index = size;
        double value = reader.readDouble (field, index);
        BuilderUtil.checkMutable (holder);
        int i = holder.size;
        // Capacity grows before size is raised, so values[i] is in range: with size 3, capacity
        // reaches at least 4 and the value lands at index 3.
        holder.ensureCapacity (i + 1);
        holder.size = i + 1;
        holder.values[i] = value;
    }

    @Override
    public final Object toBuilder (Object o) {
        double[] array = (double[]) o;
        array.getClass ();
        DoubleArrayBuilder builder = new DoubleArrayBuilder ();
        builder.values = array;
        int minCapacity = 10;
        // size is set from the array length before ensureCapacity, so every existing element
        // counts as filled and the next append goes after them.
        builder.size = array.length;
        builder.ensureCapacity (minCapacity);
        return builder;
    }

    @Override
    public final Object emptyArray () {
        return new double[0];
    }

    @Override
    public final void writeElements (OutputWriter out, Object src, int size) {
        double[] values = (double[]) src;
        out.getClass ();
        values.getClass ();
        // The loop bound is the size argument, not values.length, so the caller decides how many
        // leading elements are written.
        for (int i = 0; i < size; i++) {
            double value = values[i];
            FieldInfo field = this.field;
            field.getClass ();
            out.writeField (field, i);
            out.writeDouble (value);
        }
    }
}
