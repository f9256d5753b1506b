package app.createpost

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.data.CreatePostCall
import app.data.MediaRepository
import app.data.UploadRepository
import app.data.getUsableCommunityTags
import app.network.ApiResult
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.RequestFileUpload

/**
 * View model of the create-post screen (CreatePostFragment): the tags the user may post in, the
 * image upload, and the post creation. Each result LiveData goes LOADING, then SUCCESS or ERROR.
 */
class CreatePostViewModel(
    val repo: MediaRepository,
    val interval: UploadRepository,
    val handle: SavedStateHandle,
) : ViewModel() {

    /** The community tags the user may post in; loaded when first observed. */
    val tagsResult: LiveData<ApiResult<*>> = repo.e({ repo.getUsableCommunityTags() })

    /** Each image posted here is uploaded; [uploadResult] follows the latest upload. */
    val uploadRequest = MutableLiveData<RequestFileUpload>()
    val uploadResult: LiveData<ApiResult<*>> = uploadRequest.switchMap { interval.uploadImage(it) }

    /** Each request posted here creates a post; [createResult] follows the latest one. */
    val createRequest = MutableLiveData<CreatePostRequest>()
    val createResult: LiveData<ApiResult<*>> = createRequest.switchMap { request ->
        repo.e<ApiResult<*>>({ repo.CreatePostCall(request) })
    }
}
