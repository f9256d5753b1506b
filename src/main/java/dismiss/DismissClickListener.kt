package dismiss

import android.content.DialogInterface

/** Dialog button that only closes the dialog ([kind] tells the call sites apart). */
class DismissClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
