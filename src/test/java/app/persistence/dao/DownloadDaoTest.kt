/*
 * Runs DownloadDao against the database from DatabaseProvider under Robolectric. It inserts three
 * downloads, then checks the product, completed, expired and pending queries, replacement on the
 * same lesson, and deletion.
 */
package app.persistence.dao

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garreno.persistence.model.DownloadItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application is used, so the app's own application class is not started for this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadDaoTest {
    private val dao = DatabaseProvider.getDatabase(ApplicationProvider.getApplicationContext()).downloadDao()

    private fun item(lesson: Int, product: Int, status: Int, createdAt: Long) =
        DownloadItem(lesson_id = lesson, product_id = product, download_status = status, download_created_at = createdAt)

    @Test
    fun storesQueriesAndDeletesDownloads() = runBlocking {
        dao.insertDownload(item(1, 5, 3, 1000))
        dao.insertDownload(item(2, 5, 1, 500))
        dao.insertDownload(item(3, 6, 3, 2000))

        // Compared as a set, so the order this query returns is not checked.
        assertEquals(setOf(1, 2), dao.getAllDownloadsByProduct(5).map { it.lesson_id }.toSet())
        // completed ones (status 3), oldest first
        assertEquals(listOf(1, 3), dao.getAllDownloadsCompleted().map { it.lesson_id })
        // completed before the threshold count as expired; pending ones do not
        assertEquals(listOf(1), dao.getDownloadsExpired(1500).map { it.lesson_id })
        assertEquals(listOf(2), dao.getAllDownloadsPending(1000).map { it.lesson_id })

        // the same lesson replaces its row
        dao.insertDownload(item(2, 5, 3, 800))
        // Lesson 2, now completed at 800, comes before 1 (1000) and 3 (2000).
        assertEquals(listOf(2, 1, 3), dao.getAllDownloadsCompleted().map { it.lesson_id })

        dao.deleteDownload(item(1, 5, 3, 1000))
        assertTrue(dao.getDownloadedByLessonID(1).isEmpty())
        // Three inserts and one deletion leave 2, because the replacement added no row.
        assertEquals(2, dao.getAllDownloadsFlowable().size)
    }
}
