package com.garreno.app.ui.lesson.attachments

import android.content.Intent
import com.garreno.app.AppRun
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lesson's attachments tab lists its files; a PDF opens in the reader with its file, another file in the viewer. */
@RunWith(RobolectricTestRunner::class)
class LessonAttachmentsTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun attachmentsTabOpensTheLessonsFiles() {
        app.startSignedIn()
        app.openLesson(8, "Dough library", "Starter guide")
        assertTrue(app.waitFor(30) { app.screen() is LessonDetailFragment && "Attached files" in app.texts() })
        app.tap("Attached files")
        assertTrue("on " + app.screen(), app.waitFor(20) { app.screen() is AttachmentsFragment && "Oven log" in app.texts() })
        // a file that is no PDF opens its address outside the app
        app.tap("Oven log", inList = true)
        val viewer = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertTrue(viewer.dataString, viewer.dataString!!.endsWith("lesson-files/801/oven-log.txt"))
        // the PDF opens in the reader, which downloads it
        app.tap("Flour chart", inList = true)
        assertTrue(app.waitFor(30) { app.screen() is PDFReaderFragment })
        val reader = app.screen() as PDFReaderFragment
        assertTrue(app.waitFor(20) { reader.pdfViewModel.filePath.value != null })
        val pdf = java.io.File(reader.pdfViewModel.filePath.value.toString()).readText(Charsets.ISO_8859_1)
        assertTrue(pdf, "Starter guide: flour-chart.pdf" in pdf)
    }
}
