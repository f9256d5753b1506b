/*
 * Fetches a lesson by id. On success it stores the lesson as a download row, starts
 * DownloadFileService with that item and broadcasts ACTION_DOWNLOAD_COMPLETE. Any other status
 * shows an error snackbar and broadcasts a status intent built from the lesson passed to the
 * constructor. After withContext, run resumes on the caller's dispatcher, so the service start and
 * the UI steps rely on a main-thread caller.
 */
package app.startup

import android.app.DownloadManager
import android.content.Intent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.download2.DownloadInsertTask
import app.network.LoadState
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.di.download.DownloadFileService
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LessonDownloadAction(
    private val activity: MainActivity, private val lessonId: Int, private val lesson: Lesson?
) {

    suspend fun run() {
            val result = activity.getViewModel().fetchLesson(lessonId)
            when (result.status) {
                LoadState.SUCCESS -> {

                    val model = activity
                    // This local shadows the constructor's lesson. A null body ends run with no
                    // service start, no broadcast and no error shown.
                    val lesson: Lesson = (result.body as Lesson?) ?: return
                    val download: DownloadItem = lesson.toDownload()
                    // The service start and the broadcasts wait until the download row is stored
                    // on the IO dispatcher.
                    withContext(Dispatchers.IO) {
                        DownloadInsertTask.insert(model, download)
                    }

                    // The DownloadItem extra is keyed by its class name, so the service must read
                    // it with the same key.
                    val i = Intent(model, DownloadFileService::class.java)
                    i.putExtra(
                        DownloadItem::class.java.name,
                        download
                    )
                    i.setPackage(model.packageName)
                    model.startService(i)
                    model.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                }

                else -> {
                    val model: MainActivity = activity
                    // Throws if binding is null, or if secondary is not a CoordinatorLayout.
                    val root: CoordinatorLayout = model.binding!!.secondary as CoordinatorLayout

                    val snackbar: Snackbar = Snackbar.make(
                        root,
                        model.getString(R.string.session_start_error),
                        Snackbar.LENGTH_LONG
                    )
                    val color: Int = ContextCompat.getColor(root.context, R.color.colorPrimary)
                    snackbar.view.setBackgroundColor(color)
                    snackbar.setTextColor(ContextCompat.getColor(root.context, R.color.colorPrimaryDark))
                    snackbar.show()

                    val i = Intent()
                    // The action is "status_" plus the package name, and setPackage limits
                    // delivery to this app.
                    i.action = "status_" + model.packageName
                    i.setPackage(model.packageName)
                    // Uses the constructor's lesson, not a fetched one, so the extra is null when
                    // no lesson was given.
                    i.putExtra(DownloadItem::class.java.name, lesson?.toDownload())
                    model.sendBroadcast(i)
                }

            }
    }


}
