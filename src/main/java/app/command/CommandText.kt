@file:OptIn(KoinInternalApi::class)

package app.command

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * The single { } of Koin's module DSL, for the module code that builds its definitions by hand.
 */
object CommandText {
    /** Registers [definition] in [module] as a singleton and returns its instance factory. */
    @JvmStatic
    fun <T> single(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> {
        val factory = SingleInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return factory
    }
}
