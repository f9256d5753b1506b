package app.media2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.commands.CallbackDispatcher
import app.data.MediaRepository
import app.network.ApiResult
import com.garreno.persistence.model.CommunityTag
import kotlinx.coroutines.launch
import java.io.File

/**
 * State of the story preview: the community tags a story may be posted to ([results], loaded each
 * time [trigger] changes) and the prepared media — the trimmed video in [loading], the resized
 * image in [errors] (each LOADING, then SUCCESS with the file's uri or ERROR; null once handled).
 */
class MediaListViewModel(val repo: MediaRepository) : ViewModel() {

    val trigger = MutableLiveData<Boolean>()

    val results: LiveData<Any?> = trigger.switchMap(CallbackDispatcher(this, 4) as (Boolean) -> LiveData<Any?>)

    val loading = MutableLiveData<ApiResult<*>?>()

    val errors = MutableLiveData<ApiResult<*>?>()

    /** The tags offered in the tag picker, once loaded. */
    var items: ArrayList<CommunityTag>? = null

    /** The same tags, under the name the tag picker's result handler reads. */
    val tags: List<CommunityTag>?
        get() = items

    fun trimVideo(file: File, outputPath: String) {
        viewModelScope.launch { ImageUriLoadCoroutine(this@MediaListViewModel, file, outputPath).load() }
    }

    fun resizeImage(file: File, outputPath: String) {
        viewModelScope.launch { VideoUriLoadCoroutine(this@MediaListViewModel, file, outputPath).load() }
    }
}
