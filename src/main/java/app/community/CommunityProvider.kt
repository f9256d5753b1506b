package app.community

import androidx.lifecycle.ViewModelStoreOwner

/**
 * View-model owner producer of the community screens: the owner whose store holds the shared
 * CommunityViewModel (KoinViewModelLambda kind 17 reads [storeOwner]).
 */
class CommunityProvider(@JvmField val storeOwner: ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = storeOwner
}
