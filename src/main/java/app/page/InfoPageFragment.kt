/*
 * Renders one framing page of a lesson quiz as a centred vertical column of text views built in
 * code. newInstance copies the page's screen type and lesson into the arguments bundle and
 * onCreateView reads them back, so the page rebuilds itself after recreation.
 */
package app.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.QuizPage

/**
 * The framing pages of a lesson quiz: INTRO shows the lesson name and description, RESULT says
 * the lesson is finished.
 */
class InfoPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val screenType = args.getString(ARG_SCREEN_TYPE)
        val lesson = BundleCompat.getParcelable(args, ARG_LESSON, Lesson::class.java)
        val context = requireContext()
        // 24dp in pixels, truncated: at density 2.0 the padding is 48px on each side.
        val padding = (24 * resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        }
        val title = TextView(context).apply {
            textSize = 20f
            // Any screen type other than RESULT, a missing one included, shows the lesson name; a
            // null lesson or name leaves it empty.
            text = if (screenType == QuizPage.SCREEN_TYPE_RESULT) getString(R.string.lessonFinished) else lesson?.name.orEmpty()
        }
        layout.addView(title)
        if (screenType != QuizPage.SCREEN_TYPE_RESULT) {
            // The description is HTML; compact mode turns its tags into styled text, and a null
            // description renders nothing.
            layout.addView(TextView(context).apply { text = HtmlCompat.fromHtml(lesson?.description.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT) })
        }
        return layout
    }

    companion object {
        const val ARG_SCREEN_TYPE = "screen_type"
        const val ARG_LESSON = "lesson"

        @JvmStatic
        fun newInstance(page: QuizPage): InfoPageFragment = InfoPageFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SCREEN_TYPE, page.screen_type)
                putParcelable(ARG_LESSON, page.lesson)
            }
        }
    }
}
