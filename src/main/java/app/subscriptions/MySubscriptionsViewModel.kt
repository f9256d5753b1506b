package app.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.data.LessonRepository
import com.garreno.persistence.model.Subscription

/**
 * The signed-in user's subscriptions. Each value set on [refresh] loads them again; a failed load
 * gives an empty list.
 */
class MySubscriptionsViewModel(val repository: LessonRepository) : ViewModel() {

    val refresh = MutableLiveData<Boolean>()

    val subscriptions: LiveData<List<Subscription>> = refresh.switchMap {
        liveData {
            val list = try {
                val response = repository.api.getSubscriptions()
                if (response.isSuccessful) response.body() ?: emptyList() else emptyList()
            } catch (e: Exception) {
                emptyList<Subscription>()
            }
            emit(list)
        }
    }
}
