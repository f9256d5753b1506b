package factories

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Initializer of a fragment-scoped lazy value: the view-model store of the owner that
 * [ownerProducer] gives ([id] tells the call sites apart).
 */
class LazyValueFactory(val fragment: Fragment, val ownerProducer: () -> ViewModelStoreOwner, val id: Int) : () -> Any? {
    override fun invoke(): Any? = ownerProducer().viewModelStore
}
