/*
 * Supplies a new Handler bound to the main looper on each call.
 */
package app.mainhandler

import android.os.Handler
import android.os.Looper

object MainHandlerHolder : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
