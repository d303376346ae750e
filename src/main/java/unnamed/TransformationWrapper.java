/*
 * Transforms text view content in two stages: the optional wrapped method runs first, then its
 * result goes to the emoji processor when that processor is in the ready state. Layout-editor
 * previews bypass both stages, and focus changes go only to the wrapped method.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Wraps another TransformationMethod and may run the transformed text through EmojiProcessor. A
 * null wrapped method means the text is only processed.
 */
public final class TransformationWrapper implements TransformationMethod {
    public final TransformationMethod wrapped;

    public TransformationWrapper(TransformationMethod transformationMethod) {
        this.wrapped = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In the layout editor the text is returned untouched, skipping the wrapped method as
        // well.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.wrapped;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // Processing happens only while getLoadState() returns 1; in any other state the text
        // passes through unchanged. A null result from the wrapped method is returned as null.
        if (charSequence != null && EmojiProcessor.getInstance().getLoadState() == 1) {
            EmojiProcessor processor = EmojiProcessor.getInstance();
            // The whole range, from 0 to the text length, is processed.
            return processor.process(charSequence, 0, charSequence.length());
        }
        return charSequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        TransformationMethod transformationMethod = this.wrapped;
        // With no wrapped method, the focus change is ignored.
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
