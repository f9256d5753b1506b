/*
 * Returns the downloaded attachments for a lesson ID, queried through the download DAO rather than
 * the attachment DAO.
 */
package app.download2

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

object LessonAttachmentsLoader {

    suspend fun load(lessonId: Int, context: Context) =
        MyDatabase.getDatabase(context).downloadDao().run {
            getDownloadedAttachmentsByLessonID(lessonId)
        }
}
