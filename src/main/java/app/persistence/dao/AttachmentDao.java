/*
 * Room DAO for attachment rows. Delete, insert and update are suspending calls that take the item
 * and a Continuation. Insert's conflict strategy 1 is Room's REPLACE, so a row with the same key
 * is overwritten.
 */
package app.persistence.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import com.garreno.persistence.model.attachments.AttachmentItem;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AttachmentDao {

    @Delete
    Object deleteAttachment(AttachmentItem item, Continuation<? super Unit> continuation);

    @Insert(onConflict = 1)
    Object insertAttachment(AttachmentItem item, Continuation<? super Unit> continuation);

    @Update
    Object updateAttachment(AttachmentItem item, Continuation<? super Unit> continuation);
}
