package services

import org.koin.core.context.GlobalContext
import registry.ServiceRegistry

/** The app's running Koin container (started by MyApplication). */
object ServiceRegistries {
    fun current(): ServiceRegistry = GlobalContext.get()
}
