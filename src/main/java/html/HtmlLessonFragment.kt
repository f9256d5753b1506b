package html

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import lessondetail.LessonActionListener

/**
 * The media area of an HTML lesson: the lesson's name and a button that asks the host lesson screen
 * to open the lesson's page (onOpenHtml). The lesson arrives under the Lesson class name.
 */
open class HtmlLessonFragment : Fragment() {

    val lesson: Lesson? by lazy {
        val args = arguments
        @Suppress("DEPRECATION")
        if (args == null) null
        else if (Build.VERSION.SDK_INT >= 33) args.getParcelable(Lesson::class.java.name, Lesson::class.java)
        else args.getParcelable(Lesson::class.java.name) as? Lesson
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER
        column.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val title = TextView(context)
        title.gravity = Gravity.CENTER
        title.text = lesson?.name
        column.addView(title)
        val open = Button(context)
        open.setText(R.string.open_link)
        // Only a host lesson screen can open the page; elsewhere the button does nothing.
        open.setOnClickListener { (parentFragment as? LessonActionListener)?.let(::open) }
        column.addView(open)
        return column
    }

    /** What the button asks the host lesson screen for. */
    protected open fun open(host: LessonActionListener) = host.onOpenHtml()
}
