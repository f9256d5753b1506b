package app.sync2

import android.view.View
import android.widget.LinearLayout
import app.network.ApiResult
import app.network.LoadState
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionsFragment
import com.garreno.persistence.model.Subscription

// Shows the subscription list or the empty/error layout depending on the load state
class MySubscriptionsHandler(
    private val fragment: MySubscriptionsFragment,
) : (ApiResult<List<Subscription>>) -> Unit {

    /**
     * Load states other than SUCCESS (empty or not) and ERROR leave both layouts as they were.
     */
    override fun invoke(apiResult: ApiResult<List<Subscription>>) {
        when (apiResult.status) {
            // The casts assume both root views are LinearLayouts; any other view type throws
            // ClassCastException.
            // A successful load with no subscriptions is the empty state.
            LoadState.SUCCESS -> if (apiResult.body.isNullOrEmpty()) {
                (fragment.binding.rightPane.primary as LinearLayout).visibility = View.GONE
                (fragment.binding.leftPane.primary as LinearLayout).visibility = View.VISIBLE
            } else {
                (fragment.binding.rightPane.primary as LinearLayout).visibility = View.GONE
                (fragment.binding.leftPane.primary as LinearLayout).visibility = View.GONE
                // The adapter list changes only on a non-empty success, so the empty state and
                // ERROR keep the last list shown.
                fragment.subscriptionsAdapter.submitList(apiResult.body)
            }

            LoadState.ERROR -> {
                (fragment.binding.rightPane.primary as LinearLayout).visibility = View.VISIBLE
                (fragment.binding.leftPane.primary as LinearLayout).visibility = View.GONE
            }

            else -> {}
        }
    }

}

// Opens the detail screen of the clicked subscription
class SubscriptionsHandler(
    private val fragment: MySubscriptionsFragment,
) : (Subscription) -> Unit {
    override fun invoke(subscription: Subscription) {
        // The subscription travels as a navigation argument under the key built in
        // NavToSubscriptionDetail.
        fragment.navigateSafely(fragment.navController, NavToSubscriptionDetail(subscription = subscription))
    }
}
