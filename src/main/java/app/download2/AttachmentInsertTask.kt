/*
 * Stores each given attachment through the attachment DAO of the shared database, one insert call
 * per item, in list order.
 */
package app.download2

import android.content.Context
import com.garreno.persistence.model.attachments.AttachmentItem
import com.garreno.persistence.repository.local.MyDatabase
import java.util.ArrayList

object AttachmentInsertTask {

    suspend fun insert(context: Context, attachments: ArrayList<AttachmentItem>) {

        val attachmentDao = MyDatabase.getDatabase(context).attachmentDao()
        attachments.forEach { attachmentDao.insertAttachment(it) }
    }
}
