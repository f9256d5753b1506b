package app.bundle

import android.os.Bundle
import androidx.core.os.bundleOf

/** Builds the Bundles passed as navigation arguments and fragment results. */
object BundleBuilder {

    @JvmStatic
    fun empty(): Bundle = Bundle()

    /** A Bundle holding the given key/value pairs (same value types as androidx bundleOf). */
    @JvmStatic
    fun of(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun build(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
