/*
 * Reads one emoji entry out of a FlatBuffers-style byte buffer. getView finds the entry's table
 * inside the list held by data, and codepointAt and toString then read fields of that table
 * through its vtable. The view is a per-thread EmojiItem that every getView call reuses and
 * repositions, so a view taken earlier on the same thread, from any instance, is overwritten by
 * the next call.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CodepointTable {
   public final StartRequest data;
   public final int slot;
   public volatile int lastOffset = 0;
   public static final ThreadLocal threadLocalView = new ThreadLocal<>();

   public CodepointTable(StartRequest data, int slot) {
      this.data = data;
      this.slot = slot;
   }

   /**
    * Returns the codepoint at index, or 0 when the table has no codepoints field; index is not
    * checked against the vector's length. Example: with the length word at 200, index 3 reads the
    * int at 200 + 4 + 12 = 216.
    */
   public final int codepointAt(int index) {
      FlatTable view = getView();
      // field 16 of the item table holds the codepoints vector
      int fieldOffset = view.offset(16);
      if (fieldOffset != 0) {
         ByteBuffer buffer = (ByteBuffer) view.buffer;
         int vectorField = fieldOffset + view.position;
         // skip the vector's length word, then step over 4-byte entries
         return buffer.getInt(index * 4 + (buffer.getInt(vectorField) + vectorField + 4));
      }

      return 0;
   }

   /**
    * Each vector entry holds an offset relative to its own position. With vectorStart 100 and slot
    * 2 the entry is at 108, and a stored 40 puts the table at 148. The table's first int,
    * subtracted from its position, gives the vtable, whose first short is its size.
    */
   public final EmojiItem getView() {
      ThreadLocal local = threadLocalView;
      EmojiItem item = (EmojiItem) local.get();
      if (item == null) {
         item = new EmojiItem();
         local.set(item);
      }

      FlatTable list = (EmojiItemList) this.data.itemList;
      // field 6 of the list table holds the vector of item tables
      int listOffset = list.offset(6);
      if (listOffset != 0) {
         int vectorField = listOffset + list.position;
         int vectorStart = ((ByteBuffer) list.buffer).getInt(vectorField) + vectorField + 4;
         int entryPosition = this.slot * 4 + vectorStart;
         int tablePosition = ((ByteBuffer) list.buffer).getInt(entryPosition) + entryPosition;
         ByteBuffer buffer = (ByteBuffer) list.buffer;
         item.buffer = buffer;
         if (buffer != null) {
            item.position = tablePosition;
            int vtable = item.vtableStart = tablePosition - buffer.getInt(tablePosition);
            item.vtableSize = ((ByteBuffer) item.buffer).getShort(vtable);
            return item;
         }

         // With no buffer, the view is cleared rather than left pointing at the previous entry's
         // table.
         item.position = 0;
         item.vtableStart = 0;
         item.vtableSize = 0;
      }

      return item;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(super.toString());
      builder.append(", id:");
      FlatTable idView = getView();
      // Field 4 holds the id; 0 is printed when it is absent.
      int idOffset = idView.offset(4);
      builder.append(Integer.toHexString(idOffset != 0 ? ((ByteBuffer) idView.buffer).getInt(idOffset + idView.position) : 0));
      builder.append(", codepoints:");
      FlatTable view = getView();
      int codepointsOffset = view.offset(16);
      int count;
      if (codepointsOffset != 0) {
         int vectorField = codepointsOffset + view.position;
         int vectorPosition = ((ByteBuffer) view.buffer).getInt(vectorField) + vectorField;
         // The vector's first int is its element count.
         count = ((ByteBuffer) view.buffer).getInt(vectorPosition);
      } else {
         count = 0;
      }

      int index = 0;
      while (index < count) {
         builder.append(Integer.toHexString(this.codepointAt(index)));
         builder.append(" ");
         ++index;
      }

      return builder.toString();
   }
}
