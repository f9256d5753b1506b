/*
 * Supplies an empty migration list, ignoring the given context.
 */
package app.datastore

import android.content.Context

internal object ContextLambda : (Context) -> Any {
    override fun invoke(it: Context): Any {
        return emptyList<Any>()
    }
}
