package shared

import html.HtmlLessonFragment
import lessondetail.LessonActionListener

/**
 * The media area of a file lesson: the lesson's name and a button that asks the host lesson screen
 * to open the file (onOpenFile, which prefers the downloaded copy). The lesson and its download item
 * arrive under their class names.
 */
class FileLessonFragment : HtmlLessonFragment() {
    override fun open(host: LessonActionListener) = host.onOpenFile()
}
