package app.editnotebook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.data.LessonRepository
import app.data.SaveNoteCall
import app.network.ApiResult
import app.network.LoadState
import com.garreno.persistence.model.Note
import retrofit2.Response

/**
 * Saves the note posted to saveRequest under its lesson id. noteResult follows the save (loading,
 * then the note as the server stored it, or an error for a failed call or an error answer);
 * saveResult tells whether the server accepted it.
 */
class EditNotebookViewModel(private val repo: LessonRepository) : ViewModel() {

    val saveRequest = MutableLiveData<Note>()

    val noteResult: LiveData<ApiResult<Note>> = saveRequest.switchMap { note ->
        liveData {
            emit(ApiResult.loading())
            val response = try {
                repo.SaveNoteCall(note.lesson_id.toString(), note) as? Response<*>
            } catch (e: Exception) {
                null
            }
            emit(if (response?.isSuccessful == true) ApiResult.success(response.body() as Note?) else ApiResult.error(null))
        }
    }

    val saveResult: LiveData<Boolean> = noteResult.switchMap { result ->
        liveData { if (result.status != LoadState.LOADING) emit(result.status == LoadState.SUCCESS) }
    }
}
