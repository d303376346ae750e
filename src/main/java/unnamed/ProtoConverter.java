/*
 * Copies a ProtoInput into a new ProtoRequest. The id is set first, then one ProtoItem is added
 * per entry in iteration order. Each item carries the entry's name text, key, value and index. The
 * static block sets DEFAULT_FLAGS to 0 and looks up the UTF-8 charset, discarding the result.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class ProtoConverter {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Charset.forName("UTF-8");
    }

    public static ProtoRequest convert (ProtoInput data) {

        ProtoBuilderBase builder = ProtoRequest.newBuilder ();
        final int role = data.getId ();

        builder.clear ();
        ProtoRequest.setId ((ProtoRequest) builder.instance, role);

        for (ProtoEntry item : (Iterable<ProtoEntry>) data.getEntries ()) {

            // A new item builder for each entry keeps one entry's fields from carrying over into
            // the next.
            ProtoBuilderBase wrapper = ProtoItem.newBuilder ();

            String texture = item.getName ().getText ();
            wrapper.clear ();
            ProtoItem.setName ((ProtoItem) wrapper.instance, texture);

            ProtoKey margin = item.getKey ();
            wrapper.clear ();
            ProtoItem.setKey ((ProtoItem) wrapper.instance, margin);

            ProtoValue gravity = item.getValue ();
            wrapper.clear ();
            ProtoItem.setValue ((ProtoItem) wrapper.instance, gravity);

            final int offset = item.getIndex ();
            wrapper.clear ();
            ProtoItem.setIndex ((ProtoItem) wrapper.instance, offset);

            // The item is built before it is added, so the request holds finished items rather
            // than builders.
            ProtoItem slot = (ProtoItem) wrapper.build ();
            builder.clear ();
            ProtoRequest.addEntry ((ProtoRequest) builder.instance, slot);
        }
        return (ProtoRequest) builder.build ();
    }

}
