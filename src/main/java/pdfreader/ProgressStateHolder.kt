package pdfreader

/**
 * The screen that hosts the PDF pages; the page adapter keeps it as its page callback.
 */
interface ProgressStateHolder
