package app.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.data.LessonRepository
import com.garreno.persistence.model.Lesson

/**
 * The lessons the user marked as favourite. Each value set on [refreshRequested] (or
 * [buttonClicked], the retry button) loads them again; [isPaginationLoading] is true while a load
 * runs. A failed load gives an empty list.
 */
class FavoritesViewModel(val repository: LessonRepository) : ViewModel() {

    val refreshRequested = MutableLiveData<Boolean>()

    val buttonClicked: MutableLiveData<Boolean> get() = refreshRequested

    val isPaginationLoading = MutableLiveData(false)

    val interestedPosts: LiveData<List<Lesson>> = refreshRequested.switchMap {
        liveData {
            isPaginationLoading.value = true
            val lessons = try {
                val response = repository.api.getFavoriteLessons()
                if (response.isSuccessful) response.body() ?: emptyList() else emptyList()
            } catch (e: Exception) {
                emptyList<Lesson>()
            }
            isPaginationLoading.value = false
            emit(lessons)
        }
    }
}
