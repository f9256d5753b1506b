/*
 * Carries the one required Subscription argument for the subscription detail destination. toBundle
 * writes it under the key "subscription" and fromBundle reads it back. fromBundle rejects a
 * missing key, a null value, or a Subscription type that is neither Parcelable nor Serializable.
 */
package subscription

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Subscription
import java.io.Serializable

public data class SubscriptionDetailFragmentArgs(
    public val subscription: Subscription
) : NavArgs {
    /** The arguments as the navigation bundle the detail screen reads back with fromBundle. */
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable wins when the class is both. fromBundle accepts either form because
        // bundle.get returns whatever was stored.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SubscriptionDetailFragmentArgs {
            // The class loader is set before any read so that the bundle can rebuild the
            // Subscription class when it unparcels its contents.
            bundle.classLoader = SubscriptionDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("subscription")) {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(Subscription::class.java) && !Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The key can be present but map to null, which containsKey does not catch, so
                    // null is checked separately.
                    val subscription = bundle.get("subscription") as Subscription?
                    if (subscription == null) {
                        throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                    } else {
                        return SubscriptionDetailFragmentArgs(subscription)
                    }
                }
            }
        }
    }
}
