/*
 * Formats the text of an edit field as it changes, in one of three modes chosen by the
 * constructor. The modes are letters grouped as ####-####-####-#### in upper case, digits grouped
 * as ###.###.###-##, and EmojiCompat processing for a plain EditText. The two masking modes
 * rewrite the whole field from onTextChanged. They use the formatting flag to absorb the callback
 * that their own setText fires, and at that point they store the stripped text for the next length
 * comparison. The companion method reprocesses a whole field outside the watcher.
 */
package app.format

import L2.h_2
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale
import java.util.regex.Pattern

/**
 * [TextWatcher] that masks the input of a [TextInputEditText] or processes emoji in an [EditText].
 */
class MaskTextWatcher : TextWatcher {

    /**
     * Mode selector, set only by the constructors: 0 is the letter mask, 1 is the digit mask, and
     * any other value is emoji mode.
     */
    val tag: Int
    /**
     * In the mask modes this is true only between this watcher's own setText and the callback it
     * triggers. In emoji mode it is set once and gates processing.
     */
    var formatting = false
    /**
     * Stripped text from the previous pass, compared by length to tell typing from deleting. The
     * mask branches cast it to String, so it must start as "".
     */
    var text: Any? = null
    var editText: EditText? = null
    /**
     * Created on first need and reused for every later init-callback registration.
     */
    var input: h_2? = null

    constructor(view: TextInputEditText, type: Int) {
        this.text = ""
        this.formatting = false
        this.editText = view
        this.tag = type
    }

    /**
     * Emoji mode leaves text null, which only the mask branches would read.
     */
    constructor(view: EditText) {
        this.editText = view
        this.tag = 2
        this.formatting = true
    }

    companion object {
        /**
         * Processes the whole text of [view] again when [format] is 1,
         * keeping the current selection.
         */
        @JvmStatic
        fun reapplyFormatting(view: EditText?, format: Int) {
            if (format == 1 && view != null && view.isAttachedToWindow) {
                val text = view.editableText
                // The selection is saved before processing and restored afterwards, so the caret
                // stays where it was. A negative value means that end is unset and is skipped.
                val selectionStart = Selection.getSelectionStart(text)
                val selectionEnd = Selection.getSelectionEnd(text)
                EmojiCompat.get().process(text, 0, text?.length ?: 0)
                if (selectionStart >= 0 && selectionEnd >= 0) {
                    Selection.setSelection(text, selectionStart, selectionEnd)
                } else if (selectionStart >= 0) {
                    Selection.setSelection(text, selectionStart)
                } else if (selectionEnd >= 0) {
                    Selection.setSelection(text, selectionEnd)
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (tag) {
            0 -> {
            }
            1 -> {
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (tag) {
            0 -> {
            }
            1 -> {
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (tag) {
            0 -> {
                // Only letters survive here, so separators typed or left over from the mask are
                // dropped before the text is rebuilt.
                val mask = Pattern.compile("[^a-zA-Z]*").matcher(s?.toString() ?: "").replaceAll("")
                if (formatting) {
                    // Re-entrant call caused by the setText below: it records the new stripped
                    // text and resets the flag instead of formatting again.
                    text = mask
                    formatting = false
                    return
                } else {
                    var newString = ""
                    var index = 0
                    for (item in "####-####-####-####".toCharArray()) {
                        // A '#' slot always takes the next stripped character. A separator is
                        // written while the text is growing. When the text has shrunk and every
                        // stripped character is already placed, the read past the end throws and
                        // the loop stops, so deleting never leaves a dangling separator.
                        if ((item.equals('#') || mask.length <= (text as String).length) && (item.equals('#') || mask.length >= (text as String).length || mask.length == index)) {
                            try {
                                // Reading past the last stripped character throws, and the break
                                // ends the output there instead of filling the rest of the mask.
                                newString += mask[index]
                                index++
                            } catch (e: Exception) {
                                break
                            }
                        } else {
                            newString += item
                        }
                    }
                    // Set before setText so the onTextChanged call it fires is absorbed by the
                    // branch above.
                    formatting = true
                    (editText as TextInputEditText).setText(newString.uppercase(Locale.ROOT))
                    (editText as TextInputEditText).setSelection(newString.length)
                    return
                }
            }
            1 -> {
                // Example: the previous stripped text is "123" and the new one is "1234"; the '.'
                // is written at index 3, giving "123.4". Deleting back to "123" reaches the '.'
                // with index 3, which equals the length, so the output stops at "123".
                val mask = Pattern.compile("[^0-9]*").matcher(s?.toString() ?: "").replaceAll("")
                if(formatting){
                    text = mask
                    formatting = false
                    return
                }else{
                    var newString = ""
                    var index = 0
                    for (item in  "###.###.###-##".toCharArray()) {
                        if ((item.equals('#') || mask.length <= (text as String).length) && (item.equals('#') || mask.length >= (text as String).length || mask.length == index)) {
                            try {
                                newString += mask[index]
                                index++
                            } catch (e: Exception) {
                                break
                            }
                        } else {
                            newString += item
                        }
                    }
                    formatting = true
                    (editText as TextInputEditText).setText(newString)
                    (editText as TextInputEditText).setSelection(newString.length)
                    return
                }
            }
            else -> {
                val view = editText as EditText
                if (!view.isInEditMode && formatting && EmojiCompat.isConfigured()) {
                    // Only changes that do not shrink the text, and only Spannable text, are
                    // processed. The range start to start+count covers just the inserted
                    // characters.
                    if (before <= count && s is Spannable) {
                        when (EmojiCompat.get().loadState) {
                            1 -> {
                                // Int.MAX_VALUE places no limit on how many emoji are replaced in
                                // the range.
                                EmojiCompat.get().process(s, start, start + count, Int.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_DEFAULT)
                            }
                            0, 3 -> {
                                val emojiProcessor = EmojiCompat.get()
                                // The same callback object is reused, so repeated edits register
                                // one instance rather than a new one each time.
                                if (input == null) {
                                    input = h_2(view)
                                }
                                emojiProcessor.registerInitCallback(input as h_2)
                            }
                        }
                    }
                }
                return
            }
        }
    }

    private fun handleAfterChange(s: Editable) {}

    private fun handleBeforeChange(start: Int, count: Int, after: Int, s: CharSequence) {

    }

}
