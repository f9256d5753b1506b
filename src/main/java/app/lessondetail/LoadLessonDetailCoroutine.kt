/*
 * Reads one lesson detail by id from the database singleton's lesson detail DAO, with skipId as
 * the id passed to the query.
 */
package app.lessondetail

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

internal suspend fun loadLessonDetailCoroutine(context: Context,
                                               skipId: Int) =
  MyDatabase.getInstance(context)
      .lessonDetailDao().getLessonDetailById(skipId)
