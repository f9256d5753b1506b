package app.network

import com.garreno.persistence.model.ErrorResponse

/**
 * One answer of a backend call: its [status], the decoded [body] on success, the [error] on
 * failure and [headers] with extra values (the HTTP code sits under "status_code_key").
 * takeBody and takeError hand their value out once, so an observer that sees the same result
 * again (a re-delivered LiveData value) does not act on it twice; body and error stay readable.
 */
class ApiResult<out T>(
    @JvmField val status: LoadState,
    @JvmField val body: T?,
    @JvmField val error: ErrorResponse?,
    @JvmField val headers: Map<String, Any?>?
) {
    private var bodyTaken = false
    private var errorTaken = false

    /** The body the first time it is asked for, null afterwards. */
    @Suppress("UNCHECKED_CAST")
    fun <R> takeBody(): R? {
        if (bodyTaken) return null
        bodyTaken = true
        return body as R?
    }

    /** The error the first time it is asked for, null afterwards. */
    fun takeError(): ErrorResponse? {
        if (errorTaken) return null
        errorTaken = true
        return error
    }

    override fun toString(): String = "ApiResult(status=$status, body=$body, error=$error, headers=$headers)"

    companion object {
        @JvmStatic
        fun <T> success(body: T?, headers: Map<String, Any?>? = null): ApiResult<T> =
            ApiResult(LoadState.SUCCESS, body, null, headers)

        @JvmStatic
        fun <T> error(error: ErrorResponse?, body: T? = null): ApiResult<T> =
            ApiResult(LoadState.ERROR, body, error, null)

        @JvmStatic
        fun <T> loading(body: T? = null): ApiResult<T> =
            ApiResult(LoadState.LOADING, body, null, null)
    }
}
