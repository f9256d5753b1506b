package app.quiz

import android.content.DialogInterface
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment

/**
 * Positive button of the story preview's "discard this story?" dialog: the story is dropped and
 * the preview closes, back to the camera.
 */
class QuizClickListener(private val fragment: StoriesPreviewFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.navController.popBackStack()
    }
}
