package app.service.result

/** State of a running upload (or other long task): idle, in progress, done with a value, or failed. */
sealed interface DataState<out T>

/** Nothing started yet. */
object Idle : DataState<Nothing>

/** Running; [progress] goes from 0 to 1. */
data class ProgressResult(val progress: Float) : DataState<Nothing>

/** Finished with [data] (for an upload, the remote path). */
data class SuccessResult<out T>(val data: T) : DataState<T>

/** Failed with [exception]. */
data class ErrorResult(val exception: Throwable) : DataState<Nothing>
