/*
 * Room DAO that inserts, updates, deletes, clears and looks up LessonDetail rows, all as
 * suspending calls.
 */
package app.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.garreno.persistence.model.html_lesson.LessonDetail

@Dao
interface LessonDetailDaoImpl : LessonDetailDao {


    /**
     * REPLACE overwrites any stored LessonDetail with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertLessonDetail(lessonDetail: LessonDetail)

    @Update
    override suspend fun updateLessonDetail(lessonDetail: LessonDetail)

    @Delete
    override suspend fun deleteLessonDetail(lessonDetail: LessonDetail)

    /**
     * Removes every LessonDetail row in one statement.
     */
    @Query("DELETE FROM LessonDetail")
    override suspend fun deleteAll()

    /**
     * Returns null when no row has this id; LIMIT 1 yields at most one row.
     */
    @Query("SELECT * FROM LessonDetail WHERE id = :id LIMIT 1")
    override suspend fun getLessonDetailById(id: Int): LessonDetail?
}
