package com.garreno.app.ui.lesson.pdf_reader

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garreno.app.AppRun
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.persistence.model.Product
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

    /** Taps the first view showing the text that has (or sits in) a view that takes clicks. */
    private fun tap(text: String) {
        val found = mutableListOf<View>()
        fun search(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.toString() == text) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) search(v.getChildAt(i))
        }
        search(app.activity.window.decorView)
        val target = found.firstNotNullOfOrNull { v ->
            generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        } ?: throw AssertionError("no \"$text\" to tap in ${app.texts()}")
        target.performClick()
    }

    private fun all(fm: FragmentManager = app.activity.supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Job 27: a PDF lesson's media area opens the reader, which fetches the lesson's PDF from the server. */
    @Test
    fun pdfLessonOpensTheReaderWithTheLessonsFile() {
        app.start()
        app.submitSignIn()
        assertTrue("on " + app.screen(), app.waitFor(60) { app.screen() is HomeFragment })
        (app.screen() as HomeFragment).onProductClick(Product(id = 8, name = "Dough library"))
        assertTrue(app.waitFor(30) { "Starter guide" in app.texts() })
        tap("Starter guide")
        assertTrue(app.waitFor(30) { app.screen() is LessonDetailFragment && "Open" in app.texts() })
        tap("Open")
        assertTrue(app.waitFor(30) { app.screen() is PDFReaderFragment })
        val reader = app.screen() as PDFReaderFragment
        assertTrue(app.texts().toString(), "Starter guide" in app.texts())
        // the PDF is downloaded into the cache (page drawing needs the platform's pdfium, which Robolectric lacks)
        assertTrue(app.waitFor(20) { reader.pdfViewModel.filePath.value != null })
        val pdf = java.io.File(reader.pdfViewModel.filePath.value.toString()).readText(Charsets.ISO_8859_1)
        assertTrue(pdf, pdf.startsWith("%PDF") && "Starter guide: starter-guide.pdf" in pdf)
    }
}
