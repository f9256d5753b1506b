@file:OptIn(KoinInternalApi::class)

package app.defaults

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/**
 * The factory { } of Koin's module DSL, for the module code that builds its definitions by hand.
 */
object DefaultDefinitions {
    /** Registers [definition] in [module] so each lookup builds a new instance. */
    @JvmStatic
    fun <T> factory(definition: BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> {
        val factory = FactoryInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return factory
    }
}
