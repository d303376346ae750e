/*
 * Wraps an editor's InputConnection so that deleting surrounding text first goes through
 * EmojiCompat's helper. The wrapped connection is used only when the helper does not handle the
 * deletion. At construction, if EmojiCompat has an instance with load state 1, it writes the
 * loaded metadata version and a replaceAll flag of false into the EditorInfo extras, where the
 * input method can read them.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final TextView textView;
    public final EmojiCompatHelper deleteHelper;

    public EmojiInputConnection(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        super(inputConnection, false);
        this.textView = textView;
        this.deleteHelper = new EmojiCompatHelper(9);
        // Nothing is written to the extras when EmojiCompat has no instance, its load state is not
        // 1, or editorInfo is null.
        if (EmojiCompat.sInstance != null) {
            EmojiCompat emojiCompat = EmojiCompat.get();
            if (emojiCompat.getLoadState() == 1) {
                if (editorInfo == null) {
                    return;
                }
                // Extras can be null on an EditorInfo, so a Bundle is created before values are
                // put.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                EmojiCompatInternal helper = emojiCompat.mHelper;
                MetadataList metadataList = helper.mMetadataRepo.mMetadataList;
                // Metadata version from the flatbuffer table, 0 when the field is absent.
                int offset = metadataList.__offset(4);
                editorInfo.extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                        offset != 0 ? ((ByteBuffer) metadataList.bb).getInt(offset + metadataList.bb_pos) : 0);
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int i, int i2) {
        Editable editableText = this.textView.getEditableText();
        this.deleteHelper.getClass();
        // The wrapped connection deletes only when the helper returns false. The final false makes
        // the helper read the lengths as chars.
        return EmojiCompatHelper.deleteSurroundingInternal(this, editableText, i, i2, false) || super.deleteSurroundingText(i, i2);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        Editable editableText = this.textView.getEditableText();
        this.deleteHelper.getClass();
        // The same fallback order applies, with true making the helper read the lengths as code
        // points.
        return EmojiCompatHelper.deleteSurroundingInternal(this, editableText, i, i2, true) || super.deleteSurroundingTextInCodePoints(i, i2);
    }
}
