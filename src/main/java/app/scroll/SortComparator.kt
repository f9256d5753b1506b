package app.scroll

import android.view.View
import androidx.media3.common.Format
import com.garreno.persistence.model.HomeCategory
import java.lang.reflect.Method
import java.util.Locale

/**
 * sortType picks the expected element type and key. (The merged class's other kinds ordered
 * library-internal types of RecyclerView, Material and reflection helpers; no app code builds
 * them, so they are not kept. Any unlisted value leaves the order as it is.)
 */
class SortComparator(val sortType: Int) : Comparator<Any?> {

    override fun compare(obj01: Any?, obj02: Any?): Int {
        when (sortType) {
            15 -> {
                // Locale.ROOT keeps key ordering independent of the device locale.
                return compareValues((obj01 as kotlin.collections.Map.Entry<String, *>).key.lowercase(Locale.ROOT),
                    (obj02 as kotlin.collections.Map.Entry<String, *>).key.lowercase(Locale.ROOT))
            }
            13 -> {
                return compareValues((obj01 as HomeCategory).order,
                    (obj02 as HomeCategory).order)
            }
            8 -> {
                return (((obj01 as View).top - (obj02 as View).top))
            }
            11 -> {
                // Video qualities, by picture height.
                return compareValues((obj01 as Format).height,
                    (obj02 as Format).height)
            }
            12 -> {
                val elevation01 = (obj01 as View).getElevation()
                val elevation02 = (obj02 as View).getElevation()
                // higher views sort first
                return if (elevation01 > elevation02) -1 else if (elevation01 < elevation02) 1 else 0
            }
            9 -> {
                return (((obj01 as IntArray)[0] - (obj02 as IntArray)[0]))
            }
            2 -> {
                return compareValues((obj01 as Method).name,
                    (obj02 as Method).name)
            }
            // No other ordering is built by the app's code.
            else -> return 0
        }
    }
}
