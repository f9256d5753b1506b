package webvideo

import android.view.View

/**
 * Click handler for the player's buttons, chosen by kind: 0 is picture-in-picture, 1 is cast and
 * 2 closes the player. Each is handed to the parent through the MediaInterface.
 */
class PostsCallback(private val fragment: WebVideoPlayerFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.mediaInterface?.onDownload()
            1 -> fragment.mediaInterface?.onNext()
            else -> fragment.mediaInterface?.onPlayerPause()
        }
    }
}
