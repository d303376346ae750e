/*
 * Calls the delegate on the first get and caches the result, using double-checked locking so that
 * concurrent first calls run it only once.
 */
package unnamed;

import java.io.Serializable;

public final class MemoizingSupplier implements Serializable, Supplier {
   public final Supplier delegate;
   public transient volatile boolean initialized;
   public transient Object value;
   public final transient LockObject lock = new LockObject();

   public MemoizingSupplier(Supplier delegate) {
      this.delegate = delegate;
   }

   /**
    * Deserialization leaves the transient lock null and the cache empty, so a fresh instance is
    * built.
    */
   private Object readResolve() {
      return new MemoizingSupplier(this.delegate);
   }

   @Override
   public final Object get() {
      if (!this.initialized) {
         LockObject monitor = this.lock;
         synchronized(monitor) {
            if (!this.initialized) {
               Object result = this.delegate.get();
               this.value = result;
               // Written after value; since the flag is volatile, readers that see true also see
               // value. If the delegate throws, the flag stays false and the next call retries.
               this.initialized = true;
               return result;
            }
         }
      }

      return this.value;
   }

   @Override
   public final String toString() {
      return StringConcat.concat("Suppliers.memoize(",
            (this.initialized ? StringConcat.concat("<supplier that returned ", String.valueOf(this.value), ">") : this.delegate).toString(),
            ")");
   }
}
