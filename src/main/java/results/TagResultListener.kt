package results

import android.os.Build
import android.os.Bundle
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import com.garreno.persistence.model.BottomSheetDialogOption

/**
 * Result of the tag picker of the story preview ("request_create_post_tags"): the chosen
 * BottomSheetDialogOption's id names one of the loaded community tags, which is shown; an
 * unknown id or no option shows "no tag".
 */
class TagResultListener(private val fragment: StoriesPreviewFragment, private val kind: Int) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val option: BottomSheetDialogOption? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("BottomSheetDialogOption") as? BottomSheetDialogOption
        }
        val tag = fragment.mediaViewModel.items?.firstOrNull { it.id == option?.id }
        fragment.showTag(tag)
    }
}
