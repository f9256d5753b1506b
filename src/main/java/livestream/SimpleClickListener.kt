package livestream

import android.view.View

/**
 * Click listener that consumes the click: views over the player (the overlay icon and the comment
 * input area) take the touch so it does not reach the views below.
 */
class SimpleClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
