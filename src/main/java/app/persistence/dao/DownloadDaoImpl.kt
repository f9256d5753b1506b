/*
 * Room DAO over the Downloads table, with two Attachments lookups, that fills DownloadDao with
 * one-shot suspend reads, LiveData queries and row writes. Suspend methods return a snapshot list,
 * and the LiveData ones re-run and emit again when their table changes. Status filters use raw
 * integers (0, 1, 3, 5), and age cutoffs compare download_created_at against a caller-supplied
 * Long.
 */
package app.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.attachments.AttachmentItem

@Dao
interface DownloadDaoImpl : DownloadDao {

    /**
     * Returns one snapshot list, not an observable stream.
     */
    @Query("SELECT * from Downloads")
    override suspend fun getAllDownloadsFlowable(): List<DownloadItem>

    /**
     * Keeps status 3 rows strictly older than the cutoff, newest first; with createdBefore = 1000,
     * a row at 999 is returned but one at 1000 is not.
     */
    @Query("SELECT * from Downloads WHERE (download_status = 3) AND download_created_at < :createdBefore ORDER BY download_created_at DESC")
    override suspend fun getDownloadsExpired(createdBefore: Long): List<DownloadItem>

    /**
     * Keeps rows with status 0, 1 or 5 created before the cutoff, whatever their progress, newest
     * first.
     */
    @Query("SELECT * from Downloads WHERE (download_status = 1 OR download_status = 0 OR download_status = 5) AND download_created_at < :createdBefore ORDER BY download_created_at DESC")
    override suspend fun getAllDownloadsPending(createdBefore: Long): List<DownloadItem>

    /**
     * Counts status 3 rows at or after createdAfter plus every status 0, 1 or 5 row of any age.
     * With the same cutoff, each status 3 row falls either here or in getDownloadsExpired, never
     * both. The ORDER BY has no effect on a single count.
     */
    @Query("SELECT COUNT(*) from Downloads WHERE (download_status = 3 AND download_created_at >= :createdAfter) OR download_status = 0 OR download_status = 1 OR download_status = 5 ORDER BY download_created_at DESC")
    override fun getValidDownloadsCount(createdAfter: Long): LiveData<Int>

    @Query("SELECT * from Downloads WHERE download_status = 3 ORDER BY download_created_at ASC")
    override suspend fun getAllDownloadsCompleted(): List<DownloadItem>

    /**
     * Same query as getAllDownloadsCompleted, but observed, so it re-emits whenever Downloads
     * changes.
     */
    @Query("SELECT * from Downloads WHERE download_status = 3 ORDER BY download_created_at ASC")
    override fun getAllDownloadsCompletedAsLiveData(): LiveData<List<DownloadItem>>

    /**
     * Only status 3 rows for one product_id, oldest first.
     */
    @Query("SELECT * from Downloads WHERE download_status = 3 AND product_id = :productId ORDER BY download_created_at ASC")
    override fun getAllDownloadsCompletedByProduct(productId: Int): LiveData<List<DownloadItem>>

    @Query("SELECT * from Downloads WHERE product_id = :productId ORDER BY download_created_at ASC")
    override suspend fun getAllDownloadsByProduct(productId: Int): List<DownloadItem>

    @Query("SELECT * from Downloads")
    override fun getAllDownloads(): LiveData<List<DownloadItem>>

    /**
     * Can return several rows, since lesson_id is only filtered, not limited.
     */
    @Query("SELECT * FROM Downloads WHERE lesson_id = :lessonId")
    override suspend fun getDownloadedByLessonID(lessonId: Int): List<DownloadItem>

    @Query("SELECT * FROM Downloads WHERE lesson_id = :lessonId")
    override fun getDownloadByLessonIDAsLiveData(lessonId: Int): LiveData<List<DownloadItem>>

    /**
     * Empty when no row has this download_ID.
     */
    @Query("SELECT * FROM Downloads WHERE download_ID = :downloadID")
    override suspend fun getDownloadByDownloadID(downloadID: Long): List<DownloadItem>

    /**
     * Returns an empty list when no row has the given status.
     */
    @Query("SELECT * FROM Downloads WHERE download_status = :status")
    override suspend fun getDownloadsByStatus(status: Int): List<DownloadItem>

    /**
     * Matches by primary key; a download with no stored row changes nothing.
     */
    @Update
    override suspend fun updateDownload(download: DownloadItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertDownload(download: DownloadItem)

    @Delete
    override suspend fun deleteDownload(download: DownloadItem)

    /**
     * Reads the Attachments table, so this LiveData follows attachment changes, not download
     * changes.
     */
    @Query("SELECT * FROM Attachments WHERE lesson_id = :lessonId")
    override fun getDownloadedAttachmentsByLessonIDAsLiveData(lessonId: Int): LiveData<List<AttachmentItem>>

    @Query("SELECT * FROM Attachments WHERE lesson_id = :lessonId")
    override suspend fun getDownloadedAttachmentsByLessonID(lessonId: Int): List<AttachmentItem>


}
