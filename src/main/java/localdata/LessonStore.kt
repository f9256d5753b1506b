package localdata

import android.content.Context
import androidx.lifecycle.LiveData
import app.download.countValidDownloads
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase

/**
 * The lesson screen's reads of the local database.
 */
object LessonStore {
    /** The stored downloads of the lesson; emits again whenever the table changes. */
    fun lessonData(lessonId: Int, context: Context): LiveData<List<DownloadItem>> =
        MyDatabase.getInstance(context).downloadDao().getDownloadByLessonIDAsLiveData(lessonId)

    /**
     * How many stored downloads still count against the limit (the same count the product screen
     * reads with countValidDownloads).
     */
    fun userData(validDays: Int?, context: Context): LiveData<Int> = countValidDownloads(validDays, context)
}
