package producers

import androidx.fragment.app.Fragment

/** Owner producer of a fragment-scoped lazy value: the fragment itself ([id] tells the call sites apart). */
class FragmentProducer(val fragment: Fragment, val id: Int) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
