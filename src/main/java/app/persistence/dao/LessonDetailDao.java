/*
 * Room DAO for the LessonDetail table. It has suspending writes, a read of at most one row by id,
 * and a query that empties the table.
 */
package app.persistence.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.garreno.persistence.model.html_lesson.LessonDetail;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface LessonDetailDao {

    /**
     * Removes every LessonDetail row in one statement.
     */
    @Query("DELETE FROM LessonDetail")
    Object deleteAll(Continuation<? super Unit> continuation);

    @Delete
    Object deleteLessonDetail(LessonDetail detail, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM LessonDetail WHERE id = :id LIMIT 1")
    Object getLessonDetailById(int id, Continuation<? super LessonDetail> continuation);

    /**
     * Strategy 1 is Room's REPLACE, so an existing row with the same key is overwritten.
     */
    @Insert(onConflict = 1)
    Object insertLessonDetail(LessonDetail detail, Continuation<? super Unit> continuation);

    @Update
    Object updateLessonDetail(LessonDetail detail, Continuation<? super Unit> continuation);
}
