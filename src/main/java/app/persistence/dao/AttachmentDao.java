package app.persistence.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import com.garreno.persistence.model.attachments.AttachmentItem;

import mf.D_2;

import rf.e_2;

public interface AttachmentDao {

    @Delete
    Object deleteAttachment(AttachmentItem item, e_2<? super D_2> continuation);

    /**
     * onConflict 1 is Room's REPLACE, so an existing row with the same key is overwritten.
     */
    @Insert(onConflict = 1)
    Object insertAttachment(AttachmentItem item, e_2<? super D_2> continuation);

    @Update
    Object updateAttachment(AttachmentItem item, e_2<? super D_2> continuation);
}
