/*
 * Room DAO over the Downloads table, plus two reads of the Attachments table keyed by lesson_id.
 * Reads come either as LiveData, which Room re-runs when the observed table changes, or as
 * suspending one-shot calls that hand a list to the Continuation. Filters use the raw status
 * values 0, 1, 3 and 5 and compare download_created_at with a threshold supplied by the caller.
 */
package app.persistence.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.attachments.AttachmentItem;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface DownloadDao {

    @Delete
    Object deleteDownload(DownloadItem item, Continuation<? super Unit> continuation);

    @Query("SELECT * from Downloads")
    LiveData<List<DownloadItem>> getAllDownloads();

    @Query("SELECT * from Downloads WHERE product_id = :productid ORDER BY download_created_at ASC")
    Object getAllDownloadsByProduct(int productid, Continuation<? super List<DownloadItem>> continuation);

    @Query("SELECT * from Downloads WHERE download_status = 3 ORDER BY download_created_at ASC")
    Object getAllDownloadsCompleted(Continuation<? super List<DownloadItem>> continuation);

    @Query("SELECT * from Downloads WHERE download_status = 3 ORDER BY download_created_at ASC")
    LiveData<List<DownloadItem>> getAllDownloadsCompletedAsLiveData();

    @Query("SELECT * from Downloads WHERE download_status = 3 AND product_id = :productid ORDER BY download_created_at ASC")
    LiveData<List<DownloadItem>> getAllDownloadsCompletedByProduct(int productid);

    /**
     * Uses the same SQL as getAllDownloads but delivers the rows once through the Continuation; it
     * is not a stream and sends no later updates.
     */
    @Query("SELECT * from Downloads")
    Object getAllDownloadsFlowable(Continuation<? super List<DownloadItem>> continuation);

    /**
     * The comparison is strict: with threshold 1000, a row created at 999 is returned and one
     * created at 1000 is not. Results come newest first.
     */
    @Query("SELECT * from Downloads WHERE (download_status = 1 OR download_status = 0 OR download_status = 5) AND download_created_at < :createdAtThreshold ORDER BY download_created_at DESC")
    Object getAllDownloadsPending(long createdAtThreshold, Continuation<? super List<DownloadItem>> continuation);

    @Query("SELECT * FROM Downloads WHERE download_ID = :downloadID")
    Object getDownloadByDownloadID(long downloadID, Continuation<? super List<DownloadItem>> continuation);

    @Query("SELECT * FROM Downloads WHERE lesson_id = :lessonId")
    LiveData<List<DownloadItem>> getDownloadByLessonIDAsLiveData(int lessonId);

    /**
     * Reads the Attachments table, not Downloads, so the list holds AttachmentItem rows.
     */
    @Query("SELECT * FROM Attachments WHERE lesson_id = :lessonId")
    Object getDownloadedAttachmentsByLessonID(int lessonId, Continuation<? super List<AttachmentItem>> continuation);

    @Query("SELECT * FROM Attachments WHERE lesson_id = :lessonId")
    LiveData<List<AttachmentItem>> getDownloadedAttachmentsByLessonIDAsLiveData(int lessonId);

    @Query("SELECT * FROM Downloads WHERE lesson_id = :lessonId")
    Object getDownloadedByLessonID(int lessonId, Continuation<? super List<DownloadItem>> continuation);

    @Query("SELECT * FROM Downloads WHERE download_status = :status")
    Object getDownloadsByStatus(int status, Continuation<? super List<DownloadItem>> continuation);

    /**
     * Returns status 3 rows older than the threshold. A status 3 row at or after the threshold is
     * counted by getValidDownloadsCount instead, so the two queries split status 3 rows with no
     * overlap.
     */
    @Query("SELECT * from Downloads WHERE (download_status = 3) AND download_created_at < :createdAtThreshold ORDER BY download_created_at DESC")
    Object getDownloadsExpired(long createdAtThreshold, Continuation<? super List<DownloadItem>> continuation);

    /**
     * Counts status 3 rows from the threshold onward, plus every row with status 0, 1 or 5
     * whatever its age. The ORDER BY has no effect on a single count.
     */
    @Query("SELECT COUNT(*) from Downloads WHERE (download_status = 3 AND download_created_at >= :createdAtThreshold) OR download_status = 0 OR download_status = 1 OR download_status = 5 ORDER BY download_created_at DESC")
    LiveData<Integer> getValidDownloadsCount(long createdAtThreshold);

    /**
     * Strategy 1 is Room's REPLACE, so inserting an item whose key already exists overwrites that
     * row.
     */
    @Insert(onConflict = 1)
    Object insertDownload(DownloadItem item, Continuation<? super Unit> continuation);

    @Update
    Object updateDownload(DownloadItem item, Continuation<? super Unit> continuation);
}
