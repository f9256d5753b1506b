/*
 * Builds seven Koin modules once, when the object is first accessed, and each starts empty with
 * createdAtStart set to false. Six of them are filled by passing them to a DiModuleLambda picked
 * by id 8 to 13. downloadDefinition instead gets a single definition added directly. All
 * assignments happen inside init in declaration order, so every property holds its finished module
 * before any caller can read it. The file-level suppressions and the opt-in let the code call Koin
 * members that are not meant for direct use, such as indexPrimaryType.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di2

import app.di.DiModuleLambda
import com.garreno.app.di.download.DownloadFileService
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

object DownloadModules {

    val primaryDefinition: Module
    val secondaryDefinition: Module
    val tertiaryDefinition: Module
    val downloadDefinition: Module
    val quaternaryDefinition: Module
    val quinaryDefinition: Module
    val senaryDefinition: Module

    init {
        primaryDefinition = Module(false)
        DiModuleLambda(8).invoke(primaryDefinition)
        secondaryDefinition = Module(false)
        DiModuleLambda(9).invoke(secondaryDefinition)
        tertiaryDefinition = Module(false)
        DiModuleLambda(10).invoke(tertiaryDefinition)

        // DownloadFileService is registered as a factory definition.
        downloadDefinition = Module(false)
        // The definition sits under the root scope qualifier with no name qualifier. Kind.Factory
        // together with FactoryInstanceFactory means Koin runs the definition again for every
        // lookup, so each caller gets a new DownloadFileService.
        downloadDefinition.indexPrimaryType(
            FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, DownloadFileService::class, null, DependencyDefinition(17), Kind.Factory))
        )

        quaternaryDefinition = Module(false)
        DiModuleLambda(11).invoke(quaternaryDefinition)
        quinaryDefinition = Module(false)
        DiModuleLambda(12).invoke(quinaryDefinition)
        senaryDefinition = Module(false)
        DiModuleLambda(13).invoke(senaryDefinition)
    }
}
