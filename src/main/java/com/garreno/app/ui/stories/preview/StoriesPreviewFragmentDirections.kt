package com.garreno.app.ui.stories.preview

import androidx.navigation.NavDirections
import app.media2.ActionStoriesPreviewFragmentToBottomSheetDialogFragment
import com.garreno.persistence.model.BottomSheetDialogRequest

/** Navigation directions from the story preview (nav_graph_activity storiesPreviewFragment). */
class StoriesPreviewFragmentDirections private constructor() {
    companion object {
        /** Opens the bottom sheet (tag picker) with [request]. */
        fun actionStoriesPreviewFragmentToBottomSheetDialogFragment(request: BottomSheetDialogRequest): NavDirections =
            ActionStoriesPreviewFragmentToBottomSheetDialogFragment(request)
    }
}
