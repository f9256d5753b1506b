package app.editnotebook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.data.LessonRepository
import app.data.SaveNoteCall
import com.garreno.persistence.model.Note
import retrofit2.Response

/**
 * Saves the note posted to saveRequest under its lesson id; saveResult tells whether the server
 * accepted it (a failed call or an error answer gives false).
 */
class EditNotebookViewModel(private val repo: LessonRepository) : ViewModel() {

    val saveRequest = MutableLiveData<Note>()

    val saveResult: LiveData<Boolean> = saveRequest.switchMap { note ->
        liveData {
            val saved = try {
                val response = repo.SaveNoteCall(note.lesson_id.toString(), note)
                (response as? Response<*>)?.isSuccessful == true
            } catch (e: Exception) {
                false
            }
            emit(saved)
        }
    }
}
