package app.ui3

import app.registry.KoinInstance
import org.koin.core.Koin

/** The container's scope registry, as the screens of this package read it. */
val Koin.registry: KoinInstance
    get() = KoinInstance(this)
