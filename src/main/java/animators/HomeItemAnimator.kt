package animators

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Item animator of the home lists; variant 0 is the section list, 1 the tag row. Both animate
 * moves, adds and removes with the durations the caller sets and skip change cross-fades, so a
 * rebound row does not flash.
 */
class HomeItemAnimator(val variant: Int) : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
