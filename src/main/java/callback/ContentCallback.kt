package callback

/**
 * The host of a quiz question page (QuizQuestionFragment): the composable page gets it to report
 * back to the screen, e.g. a file that could not be read (QuizQuestionFragment.onError).
 */
interface ContentCallback
