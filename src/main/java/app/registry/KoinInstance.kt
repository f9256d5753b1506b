package app.registry

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The container's scope registry, through which callers reach the root scope. */
@OptIn(KoinInternalApi::class)
class KoinInstance(koin: Koin) {
    val rootScope: Scope = koin.scopeRegistry.rootScope
}
