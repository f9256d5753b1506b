package app.ui.main

import android.content.DialogInterface
import app.ui3.BaseFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.Lesson

/**
 * "Watch from the app" in the cast-method dialog: casting goes through the phone instead of the
 * TV code, so the cast-method chooser opens from the main screen.
 */
class CastDialogListener(private val fragment: BaseFragment, private val lesson: Lesson?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val main = fragment.mainFragment ?: (fragment as? MainFragment) ?: return
        main.navigateSafely(main.navController, ActionToChooseCastMethodFragment(lesson = lesson, post = null))
    }
}
