/*
 * Presents a window of a shared backing array as a mutable java.util.List, where offset is the
 * absolute start in the root's array and length is the window size. Reads index the array
 * directly. Structural changes travel up the parent chain to the root, and each view on the way
 * updates its own modCount and length. Every view records the root's modification count, and
 * checkForComodification rejects use after the root changed by a path that skipped this view.
 * Views made by subList share the root and array and use this view as their parent.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class SubListView extends BaseList implements RandomAccess, Serializable {
   /**
    * This is the same array the root uses. It is reassigned after inserts because growing can
    * leave the root holding a new array.
    */
   public Object[] elements;
   /**
    * Absolute position in the root's array, not relative to the parent view.
    */
   public final int offset;
   public int length;
   public final SubListView parent;
   public final RootList root;

   public SubListView(Object[] elements, int offset, int length, SubListView parent, RootList root) {
      super(0);
      elements.getClass();
      root.getClass();
      this.elements = elements;
      this.offset = offset;
      this.length = length;
      this.parent = parent;
      this.root = root;
      // Starts in step with the root so the first comodification check passes.
      this.modCount = RootList.getModCount(root);
   }

   public static final int getModCount(SubListView list) {
      return list.modCount;
   }

   @Override
   public final int getSize() {
      this.checkForComodification();
      return this.length;
   }

   @Override
   public final void add(int index, Object element) {
      this.checkMutable();
      this.checkForComodification();
      ListChecks checks = ListAccess.Companion;
      int size = this.length;
      checks.getClass();
      ListChecks.checkPositionIndex(index, size);
      // Translates to an absolute position before delegating. With offset 2 and length 3, add(1,
      // x) inserts at 3 and length becomes 4; an index equal to length appends.
      this.insertAt(this.offset + index, element);
   }

   @Override
   public final boolean addAll(int index, Collection items) {
      items.getClass();
      this.checkMutable();
      this.checkForComodification();
      ListChecks checks = ListAccess.Companion;
      int count = this.length;
      checks.getClass();
      ListChecks.checkPositionIndex(index, count);
      // Size is taken before inserting, so the result is true only when items held at least one
      // element.
      count = items.size();
      this.insertAllAt(this.offset + index, items, count);
      boolean changed;
      if (count > 0) {
         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   @Override
   public final Object removeAt(int index) {
      this.checkMutable();
      this.checkForComodification();
      ListChecks checks = ListAccess.Companion;
      int size = this.length;
      checks.getClass();
      ListChecks.checkElementIndex(index, size);
      return this.removeInternal(this.offset + index);
   }

   @Override
   public final void clear() {
      this.checkMutable();
      this.checkForComodification();
      // Removes the whole window, leaving length 0 while the view stays usable.
      this.removeRangeInternal(this.offset, this.length);
   }

   public final void insertAllAt(int index, Collection items, int count) {
      // The index is already absolute, and each level passes it up unchanged because all levels
      // share the root's coordinates. On the way back, each level adds count to its own length.
      ++this.modCount;
      RootList rootList = this.root;
      SubListView parentList = this.parent;
      if (parentList != null) {
         parentList.insertAllAt(index, items, count);
      } else {
         rootList.insertAllAt(index, items, count);
      }

      this.elements = rootList.elements;
      this.length += count;
   }

   @Override
   public final boolean equals(Object other) {
      this.checkForComodification();
      // Equal to any List of the same size whose elements match pairwise in order under
      // Equality.equal, whatever that list's class.
      if (other == this) {
         return true;
      } else if (other instanceof List) {
         List otherList = (List)other;
         Object[] values = this.elements;
         int size = this.length;
         if (size == otherList.size()) {
            for(int i = 0; i < size; ++i) {
               if (!Equality.equal(values[this.offset + i], otherList.get(i))) {
                  return false;
               }
            }

            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public final void insertAt(int index, Object element) {
      // Bumps this view's modCount as the change passes through, keeping it in step with the
      // root's count for later checks.
      ++this.modCount;
      RootList rootList = this.root;
      SubListView parentList = this.parent;
      if (parentList != null) {
         parentList.insertAt(index, element);
      } else {
         rootList.insertAt(index, element);
      }

      this.elements = rootList.elements;
      ++this.length;
   }

   @Override
   public final Object get(int index) {
      this.checkForComodification();
      ListChecks checks = ListAccess.Companion;
      int size = this.length;
      checks.getClass();
      ListChecks.checkElementIndex(index, size);
      return this.elements[this.offset + index];
   }

   @Override
   public final int hashCode() {
      this.checkForComodification();
      Object[] values = this.elements;
      int size = this.length;
      // Follows the List hashing rule: start at 1, then for each element multiply by 31 and add
      // its hash, with null counting as 0. For [null, null] that gives (31 + 0) * 31 + 0 = 961.
      int hash = 1;

      for(int i = 0; i < size; ++i) {
         Object value = values[this.offset + i];
         int valueHash;
         if (value != null) {
            valueHash = value.hashCode();
         } else {
            valueHash = 0;
         }

         hash = hash * 31 + valueHash;
      }

      return hash;
   }

   @Override
   public final int indexOf(Object element) {
      this.checkForComodification();
      int size = this.length;

      // Returns a position relative to this view, not the root array, or -1 when absent.
      for(int i = 0; i < size; ++i) {
         if (Equality.equal(this.elements[this.offset + i], element)) {
            return i;
         }
      }

      return -1;
   }

   @Override
   public final boolean isEmpty() {
      this.checkForComodification();
      boolean empty;
      if (this.length == 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator(0);
   }

   public final void checkForComodification() {
      // A mismatch with the root's count means the root changed by a path that skipped this view,
      // so any further use throws.
      if (RootList.getModCount(this.root) != this.modCount) {
         throw new ConcurrentModificationException();
      }
   }

   @Override
   public final int lastIndexOf(Object element) {
      this.checkForComodification();
      int i = this.length;

      // Scans backward from length - 1; an empty view returns -1 at once.
      do {
         --i;
         if (i < 0) {
            return -1;
         }
      } while(!Equality.equal(this.elements[this.offset + i], element));

      return i;
   }

   @Override
   public final ListIterator listIterator(int index) {
      this.checkForComodification();
      ListChecks checks = ListAccess.Companion;
      int size = this.length;
      checks.getClass();
      ListChecks.checkPositionIndex(index, size);
      // index may equal length, which places the iterator after the last element.
      return new SubListIterator(this, index);
   }

   public final void checkMutable() {
      // Read-only state lives on the root, so every view of a read-only list rejects changes
      // through Log2.throwUnsupported.
      if (!this.root.isReadOnly) {
         return;
      }

      Log2.throwUnsupported();
   }

   public final Object removeInternal(int index) {
      // length drops only after the parent or root removal returns, so an exception there leaves
      // length unchanged.
      ++this.modCount;
      SubListView parentList = this.parent;
      Object removed;
      if (parentList != null) {
         removed = parentList.removeInternal(index);
      } else {
         removed = this.root.removeInternal(index);
      }

      --this.length;
      return removed;
   }

   public final void removeRangeInternal(int start, int count) {
      // An empty range leaves modCount alone but is still passed up the chain.
      if (count > 0) {
         ++this.modCount;
      }

      SubListView parentList = this.parent;
      if (parentList != null) {
         parentList.removeRangeInternal(start, count);
      } else {
         this.root.removeRangeInternal(start, count);
      }

      this.length -= count;
   }

   public final int batchRemove(int start, int count, Collection items, boolean retain) {
      SubListView parentList = this.parent;
      int removed;
      if (parentList != null) {
         removed = parentList.batchRemove(start, count, items, retain);
      } else {
         removed = this.root.batchRemove(start, count, items, retain);
      }

      // Only a call that actually dropped elements counts as a modification, and length shrinks by
      // the number the root reported.
      if (removed > 0) {
         ++this.modCount;
      }

      this.length -= removed;
      return removed;
   }

   @Override
   public final boolean remove(Object element) {
      this.checkMutable();
      this.checkForComodification();
      // Removes only the first match; the result tells whether one was found.
      int index = this.indexOf(element);
      if (index >= 0) {
         this.removeAt(index);
      }

      boolean removed;
      if (index >= 0) {
         removed = true;
      } else {
         removed = false;
      }

      return removed;
   }

   @Override
   public final boolean removeAll(Collection items) {
      items.getClass();
      this.checkMutable();
      this.checkForComodification();
      int start = this.offset;
      int count = this.length;
      boolean changed;
      // With retain false, every element of the window found in items is dropped; retainAll below
      // passes true to keep only those elements.
      if (this.batchRemove(start, count, items, false) > 0) {
         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   @Override
   public final boolean retainAll(Collection items) {
      items.getClass();
      this.checkMutable();
      this.checkForComodification();
      int start = this.offset;
      int count = this.length;
      boolean changed;
      if (this.batchRemove(start, count, items, true) > 0) {
         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   @Override
   public final Object set(int index, Object element) {
      this.checkMutable();
      this.checkForComodification();
      ListChecks checks = ListAccess.Companion;
      int size = this.length;
      checks.getClass();
      ListChecks.checkElementIndex(index, size);
      Object[] values = this.elements;
      // Writes straight into the shared array without touching modCount, since the size does not
      // change.
      int position = this.offset + index;
      Object previous = values[position];
      values[position] = element;
      return previous;
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      ListChecks checks = ListAccess.Companion;
      int size = this.length;
      checks.getClass();
      // fromIndex and toIndex are relative to this view. For a view at offset 4, subList(1, 3)
      // covers absolute positions 5 and 6 with length 2.
      ListChecks.checkRangeBounds(fromIndex, toIndex, size);
      return new SubListView(this.elements, this.offset + fromIndex, toIndex - fromIndex, this, this.root);
   }

   @Override
   public final Object[] toArray(Object[] array) {
      array.getClass();
      this.checkForComodification();
      int capacity = array.length;
      int size = this.length;
      Object[] values = this.elements;
      int start = this.offset;
      // An array that is too small is replaced by a new array of the same runtime type holding
      // exactly the window.
      if (capacity < size) {
         Class arrayType = array.getClass();
         size = this.length;
         array = (Object[])Arrays.copyOfRange(values, start, size + start, arrayType);
         array.getClass();
         return array;
      } else {
         ArraysExt.copyInto(values, 0, array, start, size + start);
         size = this.length;
         // When the given array has room to spare, the slot right after the copied elements is set
         // to null.
         if (size < array.length) {
            array[size] = null;
         }

         return array;
      }
   }

   @Override
   public final String toString() {
      this.checkForComodification();
      int size = this.length;
      return CollectionToString.joinToString(this.elements, this.offset, size, this);
   }

   @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public final boolean add(Object element) {
      this.checkMutable();
      this.checkForComodification();
      // Appends at the absolute position just past the window, which in the root can sit before
      // other elements.
      this.insertAt(this.offset + this.length, element);
      return true;
   }

   @Override
   public final boolean addAll(Collection items) {
      items.getClass();
      this.checkMutable();
      this.checkForComodification();
      int count = items.size();
      int start = this.offset;
      this.insertAllAt(start + this.length, items, count);
      boolean changed;
      if (count > 0) {
         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   @Override
   public final Object[] toArray() {
      this.checkForComodification();
      Object[] values = this.elements;
      int end = this.length;
      int start = this.offset;
      end += start;
      values.getClass();
      Strings2.checkRange(end, values.length);
      // Copies the absolute range offset to offset + length into a new array sized to the view.
      Object[] copy = Arrays.copyOfRange(values, start, end);
      copy.getClass();
      return copy;
   }
}
