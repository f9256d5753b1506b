/*
 * Room-generated writes for AttachmentItem rows; each suspending call must run from a coroutine
 * and changes one row by primary key.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

import com.garreno.persistence.model.attachments.AttachmentItem

@Dao
interface AttachmentDaoImpl : AttachmentDao {

    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertAttachment(attachment: AttachmentItem)

    @Update
    override suspend fun updateAttachment(attachment: AttachmentItem)

    @Delete
    override suspend fun deleteAttachment(attachment: AttachmentItem)
}
