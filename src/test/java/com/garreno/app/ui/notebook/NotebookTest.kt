/*
 * Follows one note from the profile menu through the notebook list, the read screen and the
 * editor, and back. The edit is first left with the back button to check the leave dialog, whose
 * cancel keeps the editor. It is then saved from the menu. The save must update the backend's
 * first note and return to the read screen before the list shows the new text.
 */
package com.garreno.app.ui.notebook

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The notebook from the profile menu: list, read, edit (leave-confirmation), save, listed again. */
@RunWith(RobolectricTestRunner::class)
class NotebookTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /**
     * Waits until the text is shown, failing with it as the message, then taps its row.
     */
    private fun tapText(text: String) {
        assertTrue(text, app.waitFor { text in app.texts() })
        app.tap(text)
    }

    @Test
    fun noteIsReadEditedSavedAndListedAgain() {
        app.start()
        app.submitSignIn()
        assertTrue(app.waitFor(15) { app.activity.findViewById<View>(R.id.menu_me)?.isShown == true })
        app.activity.findViewById<View>(R.id.menu_me).performClick()
        assertTrue(app.waitFor { app.screen() is ProfileFragment })
        tapText(app.activity.getString(R.string.profile_menu_my_notebook))
        assertTrue(app.waitFor { app.screen() is NotebookFragment })

        tapText("Use warm water.")
        assertTrue(app.waitFor { app.screen() is ReadNotebookFragment && "Flour and water" in app.texts() })
        // The edit action is a menu item, clicked through the activity's shadow.
        shadowOf(app.activity).clickMenuItem(R.id.menu_edit2)
        assertTrue(app.waitFor { app.screen() is EditNotebookFragment })
        val field = app.screen()!!.requireView().findViewById<EditText>(R.id.input_field)
        // The editor starts filled with the note's stored annotation.
        assertEquals("Use warm water.", field.text.toString())
        field.setText("Use cold water.")

        // leaving with unsaved changes asks first; cancel stays on the editor
        app.activity.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // One idle pass lets any navigation run; the editor must still be the screen.
        app.idle(1)
        assertTrue(app.screen() is EditNotebookFragment)

        // The save action. The backend's first note must then hold the typed annotation.
        shadowOf(app.activity).clickMenuItem(R.id.menu_mark2)
        assertTrue(app.waitFor { app.backend.list("notes")[0].asJsonObject.get("annotation").asString == "Use cold water." })
        assertTrue(app.waitFor { app.screen() is ReadNotebookFragment })
        app.activity.onBackPressedDispatcher.onBackPressed()
        // The list must show the changed text, so it is loaded again after the save.
        assertTrue(app.waitFor { app.screen() is NotebookFragment && "Use cold water." in app.texts() })
    }
}
