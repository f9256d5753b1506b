/*
 * Single-method callback that is handed the Lesson of a clicked row.
 */
package app.home;

import com.garreno.persistence.model.Lesson;

public interface LessonClickListener {
    void onLessonClick(Lesson lesson);
}
