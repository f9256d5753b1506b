package component

import registry.ServiceRegistry

/** A class that takes its services from the app's registry (Koin), as a Koin component does. */
interface ForegroundInfoProvider {
    fun getRegistry(): ServiceRegistry
}
