package app.data

import com.garreno.persistence.model.Note
import app.data.LessonRepository

suspend fun LessonRepository.SaveNoteCall(key: String, req: Note): Any? {
    // The note is sent under the given lesson key, with no fields changed here.
    return api.saveLessonNote(key, req)
}
