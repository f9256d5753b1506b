package app.startup

import android.content.DialogInterface

/**
 * A dialog button that only closes its dialog; [kind] tells the callers' buttons apart and does
 * not change what happens.
 */
class DialogDismissListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
