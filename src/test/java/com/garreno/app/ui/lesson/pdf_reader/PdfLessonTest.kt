package com.garreno.app.ui.lesson.pdf_reader

import com.garreno.app.AppRun
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PdfLessonTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /** A PDF lesson's media area opens the reader, which fetches the lesson's PDF from the server. */
    @Test
    fun pdfLessonOpensTheReaderWithTheLessonsFile() {
        app.startSignedIn()
        app.openLesson(8, "Dough library", "Starter guide")
        assertTrue(app.waitFor(30) { app.screen() is LessonDetailFragment && "Open" in app.texts() })
        app.tap("Open")
        assertTrue(app.waitFor(30) { app.screen() is PDFReaderFragment })
        val reader = app.screen() as PDFReaderFragment
        assertTrue(app.texts().toString(), "Starter guide" in app.texts())
        // the PDF is downloaded into the cache (page drawing needs the platform's pdfium, which Robolectric lacks)
        assertTrue(app.waitFor(20) { reader.pdfViewModel.filePath.value != null })
        val pdf = java.io.File(reader.pdfViewModel.filePath.value.toString()).readText(Charsets.ISO_8859_1)
        assertTrue(pdf, pdf.startsWith("%PDF") && "Starter guide: starter-guide.pdf" in pdf)
    }
}
