/*
 * A single callable whose behavior is picked by the kind given at construction, so one class
 * serves as several unrelated one-argument functions. Kinds 0 to 5 do small things to the
 * argument: a type check that returns 0, parsing a range header's start, trimming, identity, and
 * two that return Unit. Any other kind treats the argument as a Koin Module and registers six
 * singleton definitions in the root scope, each under its own string qualifier. Four are typed Int
 * and two are typed Pair.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.util4

import app.di3.DispatchFunction
import kotlin.jvm.internal.Reflection
import resolution.RangeHeader
import app.network.ApiResult
import app.di5.DefinitionLambda
import app.command.CommandText
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry

/**
 * kind never changes after construction, and any value outside 0 through 5, negatives included,
 * takes the module branch.
 */
class SwitchFunction(
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(text: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Only the cast matters here: an argument that is not a String, null included,
                // throws, and otherwise the result is always 0.
                text as String
                return 0
            }
            1 -> {
                val v = text as RangeHeader
                val rangeStart = v.rangeStart
                return if (rangeStart != null) {
                    // Every lowercase p is removed before parsing, so p1080 gives 1080 and 720p
                    // gives 720. Text that still isn't an integer, such as auto or P720 (the match
                    // is case-sensitive), maps to Int.MAX_VALUE.
                    rangeStart.replace("p", "", false).toIntOrNull() ?: Int.MAX_VALUE
                } else {
                    // A header with no range start yields null, which callers can tell apart from
                    // the MAX_VALUE returned for unparsable text.
                    null
                }
            }
            2 -> {
                val value = text as String
                return value.trim()
            }
            3 -> return text
            4 -> return Unit
            5 -> {
                // Nullable cast: null passes and any other non-ApiResult throws; the value itself
                // is dropped.
                text as ApiResult<*>?
                return Unit
            }
            else -> {
                // The six blocks below share one shape. Each builds a BeanDefinition in the root
                // scope, keyed by a class plus a string qualifier, and hands it with the module to
                // CommandText.single. The result goes into eagerInstances only when
                // _createdAtStart is set. A lookup needs both the same class and the exact
                // qualifier string.
                val module = text as Module
                val named = StringQualifier("tabsNavigationBarColor")
                val dispatchFunc = DispatchFunction(28)
                val singleton = CommandText.single(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(Int::class.javaObjectType),
                        named,
                        dispatchFunc,
                        Kind.Singleton
                    ),
                    module
                )
                // The definition is always built, but it is added to module.eagerInstances only when module._createdAtStart
                // is set.
                if (module._createdAtStart) {
                    module.eagerInstances.add(singleton)
                }
                val named2 = StringQualifier("tabsToolbarColorr")
                val dispatchFunc2 = DispatchFunction(29)
                val toolbarColorSingleton = CommandText.single(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(Int::class.javaObjectType),
                        named2,
                        dispatchFunc2,
                        Kind.Singleton
                    ),
                    module
                )
                if (module._createdAtStart) {
                    module.eagerInstances.add(toolbarColorSingleton)
                }
                val named3 = StringQualifier("tabsNavigationBarDividerColor")
                // The remaining four definitions take their values from DefinitionLambda instances
                // numbered 0 to 3 instead of from DispatchFunction.
                val definitionLambda = DefinitionLambda(0)
                val dividerColorSingleton = CommandText.single(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(Int::class.javaObjectType),
                        named3,
                        definitionLambda,
                        Kind.Singleton
                    ),
                    module
                )
                if (module._createdAtStart) {
                    module.eagerInstances.add(dividerColorSingleton)
                }
                val named4 = StringQualifier("tabsSecondaryToolbarColor")
                val definitionLambda2 = DefinitionLambda(1)
                val secondaryToolbarColorSingleton = CommandText.single(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(Int::class.javaObjectType),
                        named4,
                        definitionLambda2,
                        Kind.Singleton
                    ),
                    module
                )
                if (module._createdAtStart) {
                    module.eagerInstances.add(secondaryToolbarColorSingleton)
                }
                // From here on the registered class is Pair, not Int, so these two definitions
                // must be resolved as Pair.
                val named5 = StringQualifier("tabsStartAnimations")
                val definitionLambda3 = DefinitionLambda(2)
                val startAnimationsSingleton = CommandText.single(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(Pair::class.java),
                        named5,
                        definitionLambda3,
                        Kind.Singleton
                    ),
                    module
                )
                if (module._createdAtStart) {
                    module.eagerInstances.add(startAnimationsSingleton)
                }
                val named6 = StringQualifier("tabsExitAnimations")
                val definitionLambda4 = DefinitionLambda(3)
                val exitAnimationsSingleton = CommandText.single(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(Pair::class.java),
                        named6,
                        definitionLambda4,
                        Kind.Singleton
                    ),
                    module
                )
                // The last registration follows the same eager rule, and the module branch returns
                // Unit either way.
                return if (module._createdAtStart) {
                    module.eagerInstances.add(exitAnimationsSingleton)
                    Unit
                } else {
                    Unit
                }
            }
        }
    }
}
