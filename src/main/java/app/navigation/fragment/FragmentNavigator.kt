/*
 * Navigates to fragment destinations, but first offers each destination's class name to the
 * provider. Entries the provider accepts are handled by it, and each other entry goes to the base
 * navigator alone.
 */
package app.navigation.fragment

import android.content.Context
import androidx.fragment.app.n0_2
import fragmentbase.NavDestination
import fragmentbase.Navigator
import navextras.Extras
import navigation.Destination
import navigation.NavBackStackEntry
import navigation.NavOptions
import navigation.Name
import session.MediaSessionProvider

@Name("fragment") class FragmentNavigator(
    context: Context,
    fragmentManager: n0_2,
    containerId: Int,
    @JvmField val provider: MediaSessionProvider
) : Navigator(context, fragmentManager, containerId) {
    override fun createDestination(): Destination {
        return FragmentDestination(this)
    }

    /**
     * Entries are processed one by one, so within a single call some may go to the provider and
     * others to the base navigator.
     */
    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ) {
        for (entry in entries) {
            val destination = entry.destination
            val extras = navigatorExtras as? Extras

            // Destinations the provider can handle are passed to it instead of being navigated to directly
            if (destination is FragmentDestination) {
                val className = destination.className
                // A null className skips the provider and falls through to normal navigation.
                if (className != null && provider.canHandle(className)) {
                    provider.handle(entry, extras, className)
                    continue
                }
            }

            // Each entry is passed on its own as a one-element list, with destinationExtras in
            // place of the wrapper, or null when no extras were given.
            super.navigate(
                listOf(entry),
                navOptions,
                if (extras != null) {
                    extras.destinationExtras
                } else {
                    navigatorExtras
                }
            )
        }
    }

    override fun createPlaceholder(): NavDestination {
        return FragmentDestination(this)
    }
}
