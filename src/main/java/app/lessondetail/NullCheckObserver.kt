/*
 * Casts each emitted value to ApiResult, otherwise ignoring it.
 */
package app.lessondetail

import androidx.lifecycle.Observer
import app.network.ApiResult

class NullCheckObserver: Observer<Any> {
    override fun onChanged(t: Any) {
        t as ApiResult<*>
    }
}
