// Stand-in for R8's L2.h_2, androidx.emoji2.viewsintegration.EmojiTextWatcher.InitCallbackImpl (not public):
// once EmojiCompat has loaded, the whole text of the watched EditText is processed again, keeping the selection.
package L2

import android.text.Selection
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat
import java.lang.ref.WeakReference

class h_2(view: EditText) : EmojiCompat.InitCallback() {
    private val viewRef = WeakReference(view)

    override fun onInitialized() {
        val view = viewRef.get() ?: return
        if (!view.isAttachedToWindow) return
        val text = view.editableText ?: return
        val start = Selection.getSelectionStart(text)
        val end = Selection.getSelectionEnd(text)
        EmojiCompat.get().process(text, 0, text.length)
        if (start >= 0 && end >= 0) Selection.setSelection(text, start, end)
        else if (start >= 0) Selection.setSelection(text, start)
        else if (end >= 0) Selection.setSelection(text, end)
    }
}
