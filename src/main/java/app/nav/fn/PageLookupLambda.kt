/*
 * Three function objects read the owner's current binding on every call. ResolvePage and
 * FindPageResult both pass the renderer and page id to l.l. ResolvePage gives a ready item to the
 * handler and resolves any other item against the handler's target. FindPageResult returns a value
 * only when the item is not ready. NavigationEventToBundle builds a bundle from an event and the
 * binding's state holder.
 */
package app.nav.fn

import builder.BundleBuilder
import event.NavigationEvent
import org.slf4j.helpers.l
import resolver.Resolver
import state.StateResult

class ResolvePage(private val owner: PageOwner) : (Int) -> Any? {
    override fun invoke(pageId: Int): Any? {
        val binding = owner.binding
        val item = l.l(binding.renderer, pageId)
        return if (item.isReady) {
            binding.handler.invoke(item)
        } else {
            Resolver.resolve(binding.handler.target, item)
        }
    }
}

class FindPageResult (private val pageOwner: PageOwner) : (Int) -> StateResult? {
    override fun invoke(pageId: Int): StateResult? {
        val binding = pageOwner.binding
        val pageResult = l.l(binding.renderer, pageId)

        return if (pageResult.isReady) {
            null
        } else {
            // Any resolution that is not a StateResult is dropped, so null means either a ready
            // item or some other resolved type.
            when (val resolved = Resolver.resolve(binding.handler.target, pageResult)) {
                is StateResult -> resolved
                else -> null
            }
        }
    }
}

class NavigationEventToBundle(private val pageOwner: PageOwner) : (NavigationEvent) -> Any? {
    override fun invoke(navigationEvent: NavigationEvent): Any? {
        val binding = pageOwner.binding
        return BundleBuilder.toBundle(navigationEvent, binding.stateHolder)
    }
}
