package widgets

import android.view.View
import com.garreno.app.utils.views.LessonRatingBar
import functions.ActionHandler

/** Click on star index + 1 of a LessonRatingBar (index 0 to 4): sets that rating and reports it to callback. */
class RatingClickListener(
    private val ratingBar: LessonRatingBar,
    private val callback: ActionHandler<Int>,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        ratingBar.setRatingWithCallback(index + 1, callback)
    }
}
