/*
 * Builds the navigation request for a subscription's detail screen, holding the subscription to
 * pass along. Each read of arguments builds a fresh Bundle under the "subscription" key, using
 * Parcelable first, then Serializable, and throwing if the type supports neither.
 */
package app.sync2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.persistence.model.Subscription
import java.io.Serializable

data class NavToSubscriptionDetail(
    val subscription: Subscription
) : NavDirections {
    override val actionId: Int
        get() = 2131361914
    override val arguments: Bundle
        get() {
            val args = Bundle()
            // A type implementing both interfaces is always stored as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
                args.putParcelable("subscription", this.subscription as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // The check runs inside the getter, so an unsupported type fails when
                    // arguments is read, not at construction.
                    throw UnsupportedOperationException(
                        Subscription::class.java.name
                                + " must implement Parcelable or Serializable or must be an"
                                + " Enum."
                    )
                }

                args.putSerializable("subscription", this.subscription as Serializable)
            }

            return args
        }

    override fun toString(): String =
        "ActionMySubscriptionsFragmentToSubscriptionDetailFragment(subscription=$subscription)"
}
