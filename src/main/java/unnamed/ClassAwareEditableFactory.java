/*
 * An Editable factory that wraps text in a ClassAwareSpannable built from the shared editableClass
 * once that is set, and otherwise falls back to the platform default.
 */
package unnamed;

import android.text.Editable;

public final class ClassAwareEditableFactory extends Editable.Factory {
   public static volatile ClassAwareEditableFactory INSTANCE;
   public static Class editableClass;
   public static final Object LOCK = new Object();

   public Editable newEditable(CharSequence source) {
      Class editableClass = ClassAwareEditableFactory.editableClass;
      return (Editable)(editableClass != null ? new ClassAwareSpannable(editableClass, source) : super.newEditable(source));
   }
}
