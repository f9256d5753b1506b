package app.holder

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** Gives the Koin container that MyApplication started. */
object DiHolder {
    fun container(): Koin = GlobalContext.get()
}
