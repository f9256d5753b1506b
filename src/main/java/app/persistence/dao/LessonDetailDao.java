package app.persistence.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.garreno.persistence.model.html_lesson.LessonDetail;

import mf.D_2;

import rf.e_2;

public interface LessonDetailDao {

    /**
     * Deletes every row, with no filter.
     */
    @Query("DELETE FROM LessonDetail")
    Object deleteAll(e_2<? super D_2> continuation);

    @Delete
    Object deleteLessonDetail(LessonDetail detail, e_2<? super D_2> continuation);

    /**
     * LIMIT 1 yields at most one row; with no match the result is null.
     */
    @Query("SELECT * FROM LessonDetail WHERE id = :id LIMIT 1")
    Object getLessonDetailById(int id, e_2<? super LessonDetail> continuation);

    /**
     * REPLACE on conflict overwrites a stored detail with the same key.
     */
    @Insert(onConflict = 1)
    Object insertLessonDetail(LessonDetail detail, e_2<? super D_2> continuation);

    @Update
    Object updateLessonDetail(LessonDetail detail, e_2<? super D_2> continuation);
}
