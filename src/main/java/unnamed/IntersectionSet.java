/*
 * A read-only view of the elements present in both of two sets; it stores references to them, so
 * each query sees their current contents. Exact size comes from scanning first. The cheaper
 * sizeUpperBound lets equals reject other sets before it compares elements.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/** A set that contains entries common to two other given sets. */
public final class IntersectionSet extends AbstractSet {
   public final Set first;
   public final Set second;

   public IntersectionSet(Set first, Set second) {
      this.first = first;
      this.second = second;
   }

   /**
    * Every mutator throws, since the set only reflects first and second.
    */
   public final boolean add(Object object) {
      throw new UnsupportedOperationException();
   }

   public final boolean addAll(Collection c) {
      throw new UnsupportedOperationException();
   }

   public final void clear() {
      throw new UnsupportedOperationException();
   }

   public final boolean contains(Object object) {
      return first.contains(object) && second.contains(object);
   }

   public final boolean containsAll(Collection c) {
      return first.containsAll(c) && second.containsAll(c);
   }

   /**
    * Avoids computing size(): sizes or bounds reject early, and then each element of this set must
    * be found in s.
    */
   public final boolean equals(Object object) {
      if (object != this) {
         if (object instanceof Set) {
            Set s = (Set)object;
            boolean isIntersection = s instanceof IntersectionSet;

            // For a nested intersection only an upper bound is cheap, so the exact count is
            // settled later.
            int sSize = isIntersection
             ? ((IntersectionSet)s).sizeUpperBound()
             : s.size();
            if (sSize >= 0) {
               // A plain set needs at least as many common elements as its size; an intersection
               // has no lower bound, so 0 is used.
               int minSize = isIntersection ? 0 : s.size();
               if (sizeUpperBound() >= minSize) {
                  IntersectionIterator itr = new IntersectionIterator(this, first, second);
                  int size = 0;
                  while (itr.hasNext()) {
                     Object element = itr.next();
                     try {
                        // A contains call that throws NullPointerException or ClassCastException
                        // counts as a mismatch.
                        if (s.contains(element)) {
                           size++;
                        } else {
                           return false;
                        }
                     } catch (NullPointerException e) {
                        return false;
                     } catch (ClassCastException e) {
                        return false;
                     }
                  }
                  // When the count matches s's size or bound, s can hold nothing more.
                  if (size == sSize) {
                     return true;
                  } else if (size < minSize) {
                     return false;
                  } else {
                     // s holds every element of this set, so it is equal only if it has no further elements
                     Iterator it = s.iterator();
                     int i = 0;
                     // Counts at most size + 1 elements of s: with size 2, a third element ends
                     // the loop and returns false, while running out by then returns true.
                     do {
                        if (!it.hasNext()) {
                           return true;
                        }
                        it.next();
                     } while (++i <= size);
                  }
               }
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Empty exactly when the two sets share no element.
    */
   public final boolean isEmpty() {
      return Collections.disjoint(second, first);
   }

   public final Iterator iterator() {
      return new IntersectionIterator(this, first, second);
   }

   public final boolean remove(Object object) {
      throw new UnsupportedOperationException();
   }

   public final boolean removeAll(Collection c) {
      throw new UnsupportedOperationException();
   }

   public final boolean retainAll(Collection c) {
      throw new UnsupportedOperationException();
   }

   /** @return a number no less than the actual size of the set. */
   public final int sizeUpperBound() {
      return Math.min(((first instanceof IntersectionSet)
           ? ((IntersectionSet)first).sizeUpperBound()
           : first.size()),
              ((second instanceof IntersectionSet)
                 ? ((IntersectionSet)second).sizeUpperBound()
                 : second.size()));
   }

   /**
    * Exact but linear: scans first and tests each element against second.
    */
   public final int size() {
      int result = 0;
      for (Object o: first) {
         if (second.contains(o)) {
            result++;
         }
      }
      return result;
   }
}
