package app.purchases

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.data.GetAllCall
import app.data.LessonRepository
import app.network.ApiResult
import com.garreno.persistence.model.Product

/**
 * The products the signed-in user bought. Each value set on [refreshRequested] (every resume of
 * the screen) or on [buttonClicked] (the retry button of the error state) loads them again;
 * [purchases] publishes LOADING, then SUCCESS with the list or ERROR.
 */
class MyPurchasesViewModel(val repository: LessonRepository) : ViewModel() {

    val refreshRequested = MutableLiveData<Boolean>()

    val buttonClicked = MutableLiveData<Boolean>()

    private val loadRequests = MediatorLiveData<Boolean>().apply {
        addSource(refreshRequested) { value = it }
        addSource(buttonClicked) { value = it }
    }

    val purchases: LiveData<ApiResult<List<Product>>> = loadRequests.switchMap {
        repository.e<ApiResult<List<Product>>>({ repository.GetAllCall() })
    }
}
