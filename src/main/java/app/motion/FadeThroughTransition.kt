package app.motion

import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis

/** The screens' fade-through transition (Material's fade through). */
fun FadeThroughTransition(): MaterialFadeThrough = MaterialFadeThrough()

/**
 * Material's shared-axis transition along [axis] (0 = X, 1 = Y, 2 = Z), moving forward or back.
 */
fun FadeThroughTransition(axis: Int, forward: Boolean): MaterialSharedAxis = MaterialSharedAxis(axis, forward)
