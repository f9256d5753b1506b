/*
 * Returns the first download record found for a lesson ID, or null when the query yields none.
 */
package app.download2

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

object LessonDownloadLoader {

    suspend fun load(lessonId: Int, context: Context) =
        MyDatabase.getDatabase(context)
            .downloadDao()
            .run { getDownloadedByLessonID(lessonId) }
            .firstOrNull()
}
