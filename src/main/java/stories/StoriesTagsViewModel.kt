package stories

import androidx.lifecycle.ViewModel

/**
 * State of the stories camera: the tag the new story will be posted to, taken from the
 * "selected_tag_id_param" argument; null when the camera was opened without a tag.
 */
class StoriesTagsViewModel : ViewModel() {
    var selectedTagId: Int? = null
}
