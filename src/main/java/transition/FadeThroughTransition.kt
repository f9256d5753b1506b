package transition

import com.google.android.material.transition.MaterialSharedAxis

/**
 * Material's shared-axis transition along [axis] (0 = X, 1 = Y, 2 = Z), moving forward or back.
 */
fun FadeThroughTransition(axis: Int, forward: Boolean): MaterialSharedAxis = MaterialSharedAxis(axis, forward)
