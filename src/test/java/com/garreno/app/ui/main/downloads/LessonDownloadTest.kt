package com.garreno.app.ui.main.downloads

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.di.download.DownloadFileService
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.Product
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.io.File

/**
 * A lesson download from the start: the lesson screen's download tab asks for the notification permission,
 * the granted answer stores the lesson's row and starts DownloadFileService, which fetches the lesson's
 * file from the backend stand-in; its notification's cancel action stops a queued download.
 * Robolectric starts no service itself: the started intent is handed to a ServiceController (the host's part).
 */
@RunWith(RobolectricTestRunner::class)
class LessonDownloadTest {
    private val app = AppRun()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private var service: ServiceController<DownloadFileService>? = null

    @After
    fun stop() {
        runCatching { service?.destroy() }
        app.close()
    }

    private fun row(lessonId: Int) = runBlocking { MyDatabase.getInstance(context).downloadDao().getAllDownloadsFlowable() }.firstOrNull { it.lesson_id == lessonId }

    /** Signed in: product "Rye breads" -> its lesson -> the download tab; the permission asked is granted. */
    private fun downloadFromLessonScreen(): LessonDetailFragment {
        app.start()
        app.submitSignIn()
        assertTrue("on " + app.screen(), app.waitFor(60) { app.screen() is HomeFragment })
        (app.screen() as HomeFragment).onProductClick(Product(id = 41, name = "Rye breads"))
        assertTrue(app.waitFor(30) { app.screen() is ProductDetailFragment && "Rye starter guide" in app.texts() })
        app.tap("Rye starter guide")
        assertTrue(app.waitFor(30) { (app.screen() as? LessonDetailFragment)?.view?.findViewById<View>(R.id.lesson_tab_download)?.visibility == View.VISIBLE })
        val screen = app.screen() as LessonDetailFragment
        screen.requireView().findViewById<View>(R.id.lesson_tab_download).performClick()
        val asked = shadowOf(app.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // the row is stored and the service started
        val download = { shadowOf(context).allStartedServices.lastOrNull { it.component?.className == DownloadFileService::class.java.name } }
        assertTrue(shadowOf(context).allStartedServices.toString(), app.waitFor(20) { download() != null })
        assertEquals(0, row(4101)!!.download_status)
        val started = download()
        service = Robolectric.buildService(DownloadFileService::class.java, started).create().startCommand(0, 1)
        return screen
    }

    @Test
    fun downloadTabFetchesTheLessonFileIntoAppStorage() {
        val screen = downloadFromLessonScreen()
        assertTrue(app.waitFor(30) { row(4101)?.download_status == 3 })
        val file = File(row(4101)!!.download_path!!)
        assertEquals(File(context.filesDir, "downloads/lesson_4101.pdf"), file)
        assertTrue(file.readText(Charsets.ISO_8859_1).let { it.startsWith("%PDF") && "Rye starter guide: rye-guide.pdf" in it })
        // the lesson row follows: downloaded, so the download tab is gone
        assertTrue(app.waitFor(10) { screen.downloadItem?.download_status == 3 })
        assertTrue(app.waitFor(10) { screen.requireView().findViewById<View>(R.id.lesson_tab_download).visibility == View.GONE })
    }

    @Test
    fun notificationCancelActionStopsAQueuedDownload() {
        downloadFromLessonScreen()
        // the progress notification's action, tapped before the queue reaches the item
        val notification = shadowOf(context.getSystemService(android.app.NotificationManager::class.java)).getNotification(413 + 4101)
        val cancel = notification.actions.single()
        assertEquals("Cancel", cancel.title.toString())
        service!!.withIntent(shadowOf(cancel.actionIntent).savedIntent).startCommand(0, 2)
        assertTrue(app.waitFor(10) { row(4101)?.download_status == -1 })
        app.idle(4)
        assertEquals(-1, row(4101)!!.download_status)
        assertTrue(!File(context.filesDir, "downloads/lesson_4101.pdf").exists())
    }
}
