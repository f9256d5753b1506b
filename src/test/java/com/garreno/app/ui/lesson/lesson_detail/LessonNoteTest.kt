package com.garreno.app.ui.lesson.lesson_detail

import android.view.View
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lesson's note tab opens the note editor; the note is saved to the backend, the editor closes back to the lesson and shows the note when opened again. */
@RunWith(RobolectricTestRunner::class)
class LessonNoteTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun openNote(): EditNotebookFragment {
        assertTrue(app.waitFor(30) { app.lessonHeader()?.binding?.commentInput?.tabFour?.visibility == View.VISIBLE })
        app.lessonHeader()!!.binding.commentInput.tabFour.performClick()
        assertTrue("on " + app.screen(), app.waitFor(20) { (app.screen() as? EditNotebookFragment)?.view != null })
        return app.screen() as EditNotebookFragment
    }

    @Test
    fun noteWrittenFromALessonIsSaved() {
        app.startSignedIn()
        app.openLesson(8, "Dough library", "Starter guide")
        val editor = openNote()
        editor.notebookBinding.inputField.setText("Feed it at 8 am.")
        shadowOf(app.activity).clickMenuItem(R.id.menu_mark2)
        val saved = { app.backend.list("notes").map { it.asJsonObject }.firstOrNull { it.get("lesson_id").asInt == 801 && it.get("appuser_id").asInt == 1 } }
        assertTrue(app.waitFor { saved()?.get("annotation")?.asString == "Feed it at 8 am." })
        // the editor closes back to the lesson
        assertTrue("on " + app.screen(), app.waitFor(20) { app.screen() is LessonDetailFragment })
        // the lesson holds the saved note: opened again, the editor shows it
        assertTrue(app.waitFor(20) { (app.screen() as LessonDetailFragment).currentLesson().annotation?.annotation == "Feed it at 8 am." })
        assertEquals("Feed it at 8 am.", openNote().notebookBinding.inputField.text.toString())
    }
}
