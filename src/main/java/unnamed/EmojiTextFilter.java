/*
 * Input filter that passes new text through the shared emoji processor when its load state is 1.
 * In states 0 and 3 it instead registers a watcher with the processor, and in edit mode the text
 * is returned untouched.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class EmojiTextFilter implements InputFilter {
    /**
     * Created on first need and then reused, so the processor is always handed the same watcher
     * for this filter.
     */
    public EmojiWatcher watcher;
    public final TextView textView;

    public EmojiTextFilter(TextView textView) {
        this.textView = textView;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        TextView textView = this.textView;
        boolean inEditMode = textView.isInEditMode();
        CharSequence charSequence = source;
        if (inEditMode) {
            return charSequence;
        }
        int loadState = EmojiProcessor.getInstance().getLoadState();
        if (loadState != 0) {
            if (loadState == 1) {
                // Skips null input, and the case where the view's whole current text is being set
                // into an empty field.
                if ((dend != 0 || dstart != 0 || dest.length() != 0 || charSequence != textView.getText()) && charSequence != null) {
                    // Only the inserted range [start, end) is processed; for example, start 2 and
                    // end 5 on "abcdefg" processes "cde".
                    if (start != 0 || end != charSequence.length()) {
                        charSequence = charSequence.subSequence(start, end);
                    }
                    return EmojiProcessor.getInstance().process(charSequence, 0, charSequence.length());
                }
                return charSequence;
            }
            // Any state other than 0, 1 and 3 returns the text unchanged without registering a
            // watcher.
            if (loadState != 3) {
                return charSequence;
            }
        }
        EmojiProcessor processor = EmojiProcessor.getInstance();
        if (this.watcher == null) {
            this.watcher = new EmojiWatcher(textView, this);
        }
        processor.registerWatcher(this.watcher);
        return charSequence;
    }
}
