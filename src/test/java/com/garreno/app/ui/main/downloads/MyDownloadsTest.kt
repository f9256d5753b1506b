package com.garreno.app.ui.main.downloads

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/**
 * My downloads from the start, with two lessons of two products already downloaded (rows in Room, files in
 * app storage): the bottom bar's downloads tab lists them by product, a lesson opens offline from its
 * local file, the list's delete action removes row and file, and the start-up clean-up drops rows whose
 * file is gone, stale pending ones and expired ones.
 */
@RunWith(RobolectricTestRunner::class)
class MyDownloadsTest {
    private val app = AppRun()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val dao get() = MyDatabase.getInstance(context).downloadDao()
    private val hour = 3_600_000L

    @After
    fun stop() = app.close()

    /** A downloaded lesson as the download service leaves it: its row and (with [file]) its PDF. */
    private fun stored(lessonId: Int, name: String, productId: Int, product: String, status: Int = 3, age: Long = 0, file: Boolean = true): File {
        val path = File(context.filesDir, "downloads/lesson_$lessonId.pdf")
        if (file) { path.parentFile!!.mkdirs(); path.writeText("%PDF-1.4\n$name (stored)\n%%EOF\n") }
        runBlocking {
            dao.insertDownload(DownloadItem(lesson_id = lessonId, lesson_name = name, lesson_type = "FILE", lesson_duration = 60,
                lesson_file = "${app.backend.baseUrl}lesson-files/$lessonId/file.pdf", product_id = productId, product_name = product,
                download_created_at = System.currentTimeMillis() - age, download_status = status, download_path = path.absolutePath))
        }
        return path
    }

    private fun rows() = runBlocking { dao.getAllDownloadsFlowable() }.map { it.lesson_id }.toSet()

    /** Signed in, the bottom bar's downloads tab. */
    private fun openDownloads(): MainFragment {
        app.start()
        app.submitSignIn()
        assertTrue("on " + app.screen(), app.waitFor(60) { app.screen() is HomeFragment })
        val main = app.activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MainFragment
        main.binding.bottomNav.findViewById<View>(R.id.myDownloadsFragment).performClick()
        assertTrue(app.waitFor(20) { app.screen() is DownloadsFragment && "Rye breads" in app.texts() })
        return main
    }

    @Test
    fun downloadsListedByProductOpenOfflineWithTheLocalFile() {
        val file = stored(4101, "Rye starter guide", 41, "Rye breads")
        stored(4201, "Butter folds", 42, "Pastry")
        openDownloads()
        assertTrue(app.texts().toString(), "Pastry" in app.texts())
        // the device goes offline
        val cm = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        app.tap("Rye breads")
        assertTrue(app.waitFor(20) { app.screen() is DownloadsByProductFragment && "Rye starter guide" in app.texts() })
        assertFalse("Butter folds" in app.texts())
        app.tap("Rye starter guide")
        assertTrue("on " + app.screen() + " " + app.texts(), app.waitFor(30) { app.screen() is LessonDetailFragment && "Open" in app.texts() })
        // the lesson screen holds the stored download, so its file opens from app storage (the PDF reader
        // reads it with the platform's PdfRenderer, which Robolectric cannot run)
        val lesson = app.screen() as LessonDetailFragment
        assertTrue(app.waitFor(10) { lesson.downloadItem?.download_status == 3 })
        assertEquals(file.absolutePath, lesson.downloadItem!!.download_path)
    }

    @Test
    fun deleteActionRemovesTheRowAndItsFile() {
        val file = stored(4101, "Rye starter guide", 41, "Rye breads")
        stored(4201, "Butter folds", 42, "Pastry")
        openDownloads()
        app.tap("Pastry")
        assertTrue(app.waitFor(20) { app.screen() is DownloadsByProductFragment && "Butter folds" in app.texts() })
        app.idle(1)
        // the lesson's more button, then the dialog's confirmation
        val list = (app.screen() as DownloadsByProductFragment).binding.recyclerView
        list.getChildAt(0).findViewById<View>(R.id.btn_more).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete this lesson from your downloads?", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(app.waitFor(10) { rows() == setOf(4101) })
        assertFalse(File(context.filesDir, "downloads/lesson_4201.pdf").exists())
        assertTrue(file.exists())
    }

    @Test
    fun startUpCleanUpDropsMissingStaleAndExpiredDownloads() {
        stored(4101, "Rye starter guide", 41, "Rye breads")
        stored(4201, "Butter folds", 42, "Pastry", file = false)
        stored(101, "Flour and water", 1, "Baking bread", status = 0, age = 4 * hour)
        stored(102, "Kneading", 1, "Baking bread", status = 0, age = 1 * hour)
        val expired = stored(103, "Recipe book", 1, "Baking bread", age = 16 * 24 * hour)
        app.start()
        // MyApplication's clean-up and MainActivity's sync: only the fresh pending and the valid download stay
        assertTrue(rows().toString(), app.waitFor(20) { rows() == setOf(4101, 102) })
        assertFalse(expired.exists())
    }
}
