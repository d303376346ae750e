/*
 * Reads, writes and compares one view property chosen by kind. Kind 0 is the checked state through
 * CompatCheckedHelper, and every other kind is the text through CompatTextHelper. The constructor
 * passes 0 to AccessorBase and fills the inherited id, type, flags and order fields from its
 * arguments.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class PropertyAccessor extends AccessorBase {

    public final int kind;

    public PropertyAccessor (int id, Class type, int uid, int ver, int kind) {
        super (0);
        this.kind = kind;
        this.id = id;
        this.type = type;
        this.flags = uid;
        this.order = ver;
    }

    @Override
    public final Object get (View widget) {
        switch (this.kind) {
            case 0: return CompatCheckedHelper.isChecked (widget);
            default: return CompatTextHelper.getText (widget);
        }
    }

    @Override
    public final void set (View widget, Object value) {
        switch (this.kind) {
            case 0:
                CompatCheckedHelper.setChecked (widget, (Boolean) value);
                break;
            default: CompatTextHelper.setText (widget, (CharSequence) value);
                break;
        }
    }

    @Override
    public final boolean isDifferent (Object left, Object right) {
        switch (this.kind) {
            case 0:
                Boolean leftBool = (Boolean) left;
                Boolean rightBool = (Boolean) right;
                // A null Boolean counts as false, so null against FALSE is no difference but null
                // against TRUE is one.
                boolean leftVal = (leftBool != null && leftBool.booleanValue ());
                boolean rightVal = (rightBool != null && rightBool.booleanValue ());
                return leftVal != rightVal;
            default:
                // TextUtils.equals compares characters, so two distinct CharSequences with the
                // same text are not different, and two nulls are equal.
                return !TextUtils.equals ((CharSequence) left, (CharSequence) right);
        }
    }
}
