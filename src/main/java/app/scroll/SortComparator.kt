package app.scroll

import android.view.View
import com.garreno.persistence.model.HomeCategory
import java.lang.reflect.Method
import java.util.Locale

/**
 * sortType picks the expected element type and key. Any unlisted value falls through to ScoredItem
 * ordering.
 */
class SortComparator(val sortType: Int) : Comparator<Any?> {

    override fun compare(obj01: Any?, obj02: Any?): Int {
        when (sortType) {
            0 -> {
                val d = (obj01 as OrderedItem).order - (obj02 as OrderedItem).order
                return d
            }
            15 -> {
                // Locale.ROOT keeps key ordering independent of the device locale.
                return compareValues((obj01 as kotlin.collections.Map.Entry<String, *>).key.lowercase(Locale.ROOT),
                    (obj02 as kotlin.collections.Map.Entry<String, *>).key.lowercase(Locale.ROOT))
            }
            13 -> {
                return compareValues((obj01 as HomeCategory).order,
                    (obj02 as HomeCategory).order)
            }
            7 -> {
                // both sides share the same fixed order; only the casts can fail
                obj02 as SessionItem
                obj01 as SessionItem
                return compareValues(0, 0)
            }
            6 -> {
                // Arguments are swapped, so names sort descending.
                return compareValues((obj02 as AuthEntry).name(),
                    (obj01 as AuthEntry).name())
            }
            8 -> {
                return (((obj01 as View).top - (obj02 as View).top))
            }
            3 -> {
                // compareValues puts null names before non-null ones.
                return compareValues((obj01 as MemberInfo).name,
                    (obj02 as MemberInfo).name)
            }
            14 -> {
                return compareValues((obj01 as SortableItem).key,
                    (obj02 as SortableItem).key)
            }
            11 -> {
                return compareValues((obj01 as Format).value,
                    (obj02 as Format).value)
            }
            4 -> {
                return ((MemberComparator.comparator.invoke(obj01, obj02) as Number).toInt())
            }
            10 -> {
                return (((obj01 as RangeItem).offset - (obj02 as RangeItem).offset))
            }
            1 -> {
                return perform(obj01 as ListEntry, obj02 as ListEntry)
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
            5 -> {
                return compareValues((obj01 as TextItem).label().text,
                    (obj02 as TextItem).label().text)
            }
            2 -> {
                return compareValues((obj01 as Method).name,
                    (obj02 as Method).name)
            }
            else -> {
                val item01 = obj01 as ScoredItem
                // Higher score sorts first.
                return (obj02 as ScoredItem).score() - item01.score()
            }
        }
    }

    /**
     * Entries with a view come first, then pinned ones, then higher weight. Ties go to ascending
     * rank. Weights 5 and 3 give 3 - 5 = -2, so entry01 sorts first.
     */
    fun perform(entry01: ListEntry, entry02: ListEntry): Int {
        var max: Int
        // True only when exactly one side has a view.
        if ((entry01.view == null) != (entry02.view == null)) {
            if (entry01.view != null) {
                max = -1
            } else {
                max = 1
            }
            return max
        }
        if (entry01.pinned == entry02.pinned) {
            max = entry02.weight - entry01.weight
            if (max == 0) {
                max = entry01.rank - entry02.rank
            }
        } else if (entry01.pinned) {
            max = -1
        } else {
            max = 1
        }
        return max
    }
}
