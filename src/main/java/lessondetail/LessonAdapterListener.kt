package lessondetail

/**
 * What the lesson header row asks of the lesson screen.
 */
interface LessonAdapterListener {
    /** Whether the configs allow comments on lessons. */
    fun isCommentsEnabled(): Boolean
    fun onPurchaseClicked()
}
