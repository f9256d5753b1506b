/*
 * Runs one network call inside a LiveData builder and first emits a loading state. It then emits
 * one ApiResult, or its mapped form, for a success, an HTTP error or a thrown failure. The shared
 * idling counter is raised on entry, and ShopTracker.decrement runs in finally whichever path is
 * taken.
 */
package app.data

import android.os.SystemClock
import androidx.lifecycle.LiveDataScope
import app.coroutines.CoroutineLauncher
import app.loader.FeatureHandler
import app.network.ApiResult
import app.network.LoadState
import app.shop.ShopTracker
import java.util.concurrent.atomic.AtomicInteger
import retrofit2.Response

suspend fun LiveDataScope<Any?>.SafeLiveDataEmitter(
    block: suspend () -> Response<*>,
    transform: ((ApiResult<Any?>) -> Any?)? = null,
    errorParser: CoroutineLauncher,
    onErrorOverride: ((ApiResult<Any?>) -> Any?)? = null
) {
    try {
        // the first pending call marks the idling counter as busy
        if ((ShopTracker.idlingResource.busyCount as AtomicInteger).getAndIncrement() == 0) {
            SystemClock.uptimeMillis()
        }
        emit(FeatureHandler.loadingState(3))
        
        val response = block()
        val code = response.code()
        if (response.isSuccessful) {
            val body = response.body()
            // The HTTP code is carried in meta under status_code_key, for example 200 for a normal
            // success.
            val meta = hashMapOf(Pair("status_code_key", code))
            val apiResult = ApiResult(LoadState.SUCCESS, body, null, meta)
            if (transform != null) emit(transform(apiResult)) else emit(apiResult)
        } else {
            val errorBody = response.errorBody()
            // Non-2xx codes arrive here, and onErrorOverride handles both these and thrown
            // failures.
            val apiResult = CoroutineLauncher.fromErrorBody(errorParser, errorBody, code)
            if (onErrorOverride != null) emit(onErrorOverride(apiResult)) else emit(apiResult)
        }
    } catch (t: Throwable) {
        val apiResult = CoroutineLauncher.fromThrowable(errorParser, t)
        if (onErrorOverride != null) emit(onErrorOverride(apiResult)) else emit(apiResult)
    } finally {
        ShopTracker.decrement()
    }
}
