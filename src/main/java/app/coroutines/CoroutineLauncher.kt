package app.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.data.SafeLiveDataEmitter
import app.network.ApiResult
import app.network.LoadState
import com.garreno.persistence.model.ErrorResponse
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.ResponseBody
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

/**
 * Base of the repositories. A backend call handed to [e] runs on the IO dispatcher while the
 * returned LiveData is observed and is published as LOADING, then SUCCESS or ERROR. Jobs started
 * with launch on the repository itself run on IO too; one failing job does not cancel the others.
 */
abstract class CoroutineLauncher : CoroutineScope {
    private val jobs = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + jobs

    /**
     * [block] must return the Retrofit Response of the call. [transform] replaces a success result
     * before it is published, [onError] an error result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> e(
        block: suspend () -> Any?,
        transform: ((ApiResult<Any?>) -> Any?)? = null,
        onError: ((ApiResult<Any?>) -> Any?)? = null
    ): LiveData<T> = liveData<Any?>(Dispatchers.IO) {
        SafeLiveDataEmitter({ block() as Response<*> }, transform, this@CoroutineLauncher, onError)
    } as LiveData<T>

    /** Runs [block] each time the returned LiveData gains its first observer. */
    fun fetchOnEntry(block: suspend () -> Any?): LiveData<Any?> = e(block)

    companion object {
        /**
         * [e] as the callers hand it over: bit 2 of [defaults] set means no transform was given.
         */
        @JvmStatic
        fun launch(
            repository: CoroutineLauncher,
            block: suspend () -> Any?,
            transform: ((ApiResult<Any?>) -> Any?)?,
            defaults: Int
        ): LiveData<Any?> = repository.e(block, if (defaults and 2 != 0) null else transform)

        /**
         * An HTTP error answer. The backend sends {"message": "..."}; its message becomes errorMsg
         * and the HTTP code statusCode.
         */
        @JvmStatic
        fun fromErrorBody(parser: CoroutineLauncher, errorBody: ResponseBody?, code: Int): ApiResult<Any?> {
            val text = try { errorBody?.string() } catch (e: Exception) { null }
            val message = try {
                val json = if (text.isNullOrBlank()) null else JsonParser.parseString(text)
                val obj: JsonObject? = if (json != null && json.isJsonObject) json.asJsonObject else null
                val msg = obj?.get("message")
                if (msg != null && msg.isJsonPrimitive) msg.asString else null
            } catch (e: Exception) {
                null
            }
            return ApiResult(LoadState.ERROR, null, ErrorResponse(message, code), null)
        }

        /** A call that did not get an answer (no connection, bad body ...). */
        @JvmStatic
        fun fromThrowable(parser: CoroutineLauncher, t: Throwable): ApiResult<Any?> =
            ApiResult(LoadState.ERROR, null, ErrorResponse(t.message, null), null)
    }
}
