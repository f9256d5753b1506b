@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di2

import app.defaults.DefaultDefinitions
import app.di.DiModuleLambda
import app.di5.DefinitionLambda
import app.ignore.ValueMapper
import app.upload.UploadRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * The modules whose filling lambdas the first commit has (DiModuleLambda 17, ValueMapper 20,
 * DefinitionLambda's upload repository) but whose module objects it lacks; built like
 * [DownloadModules], on first access.
 */
object AppModules {
    /** Player singletons, the ExoPlayer factory and PlayerController (DiModuleLambda kind 17). */
    val playerModule: Module = Module(false).also { DiModuleLambda(17).invoke(it) }

    /** Server-driven UI helpers: SduiUrlBuilder, NavControllerHolder, ActionNavigator (ValueMapper 20). */
    val sduiModule: Module = Module(false).also { ValueMapper(20).invoke(it) }

    /**
     * The file-upload repository, a factory because each lookup passes its size limit (a Long) as
     * parameter (DefinitionLambda's default branch); the quiz question view model resolves it.
     */
    val uploadModule: Module = Module(false).also {
        DefaultDefinitions.factory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, UploadRepository::class, null, DefinitionLambda(5), Kind.Factory),
            it
        )
    }
}
