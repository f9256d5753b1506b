/*
 * Builds two Koin modules once, when the object is first accessed. The shared module is filled by
 * DiModuleLambda(21). The other registers ScreenViewModel as a root-scope factory, so each lookup
 * creates a new instance through DispatchFunction(5).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di4

import app.defaults.DefaultDefinitions
import app.di.DiModuleLambda
import app.di3.DispatchFunction
import app.gamification3.ScreenViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

object DependencyModules {
    val sharedModule: Module = run {
        val p = DiModuleLambda(21)
        val module = Module(false)
        p.invoke(module)
        module
    }

    val viewModelModule: Module = run {
        val module = Module(false)
        val p = DispatchFunction(5)
        DefaultDefinitions.factory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ScreenViewModel::class, null, p, Kind.Factory), module)
        module
    }
}
