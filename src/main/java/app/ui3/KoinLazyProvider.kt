/*
 * Maps an integer index to one dependency type and fetches it from the DI container's root scope
 * each time it is invoked. Several indices resolve the same type: 0, 4, 7 and 8 give AppFeatures,
 * 1 and 5 give PreferenceStore, and 3 and 9 give AnalyticsTracker. 2 gives UserSession, 6 gives
 * FileApi, and any index outside 0 to 9 falls through to LiveDataHolder.
 */
package app.ui3

import app.holder.DiHolder
import app.network.FileApi
import app.network.LiveDataHolder
import app.registry.KoinInstance
import app.session.AppFeatures
import app.session.UserSession
import app.shop.AnalyticsTracker
import app.shop.PreferenceStore

// Resolves the dependency selected by index from the root scope of the DI container
class KoinLazyProvider(o: Any?, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // The provider stores nothing between calls, so each invocation repeats the lookup through
        // DiHolder.
        return when (index) {
            0 -> (DiHolder.container().registry as KoinInstance).rootScope.get(AppFeatures::class, null, null)
            1 -> (DiHolder.container().registry as KoinInstance).rootScope.get(PreferenceStore::class, null, null)
            2 -> (DiHolder.container().registry as KoinInstance).rootScope.get(UserSession::class, null, null)
            3 -> (DiHolder.container().registry as KoinInstance).rootScope.get(AnalyticsTracker::class, null, null)
            4 -> (DiHolder.container().registry as KoinInstance).rootScope.get(AppFeatures::class, null, null)
            5 -> (DiHolder.container().registry as KoinInstance).rootScope.get(PreferenceStore::class, null, null)
            6 -> (DiHolder.container().registry as KoinInstance).rootScope.get(FileApi::class, null, null)
            7 -> (DiHolder.container().registry as KoinInstance).rootScope.get(AppFeatures::class, null, null)
            8 -> (DiHolder.container().registry as KoinInstance).rootScope.get(AppFeatures::class, null, null)
            9 -> (DiHolder.container().registry as KoinInstance).rootScope.get(AnalyticsTracker::class, null, null)
            else -> (DiHolder.container().registry as KoinInstance).rootScope.get(LiveDataHolder::class, null, null)
        }
    }
}
