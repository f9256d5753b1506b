package app.commands

import android.view.View
import androidx.media3.ui.PlayerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.community.CommunityFragment2
import app.player2.VideoPlayerFragment
import base.BaseActivity
import com.garreno.persistence.model.AppDisabledInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Each id works with only one type of applier, which is cast when called. Pairing an id with any
 * other applier type throws ClassCastException.
 *
 * Ids built by the app: 8 (CommunityFragment) and 14 (PrivateTagPostsFragment) as pull-to-refresh
 * listeners, 12 (the main activity) as the listener of the Remote Config fetch, 21
 * (VideoPlayerFragment) as the player controller's visibility listener.
 */
class MultiListener(val applier: Any, val id:Int): SwipeRefreshLayout.OnRefreshListener, OnCompleteListener<Boolean>,
    PlayerView.ControllerVisibilityListener {

    override fun onRefresh() {
        // Ids 8 (CommunityFragment) and 14 (PrivateTagPostsFragment) share CommunityFragment2:
        // clearPosts(false) requests the first page of the feed again.
        val f = applier as CommunityFragment2
        f.clearPosts(false)
    }

    override fun onComplete(task: Task<Boolean>) {
        // A failed task leaves the current appDisabledInfo and stored flag as they were.
        if (task.isSuccessful) {
            val w = this.applier as BaseActivity
            w.statusLiveData.value = AppDisabledInfo(
                w.remoteConfig["app_disabled"].asBoolean(),
                w.remoteConfig["app_disabled_msg"].asString()
            )
            // The flag is read again from remoteConfig, so it matches the value put into
            // appDisabledInfo.
            w.preferences().putFlag(w.remoteConfig["app_disabled"].asBoolean(), "app_disabled")
        }

    }

    override fun onVisibilityChanged(visibility: Int) {
        // Id 21: the watermark panel follows the player controls.
        val f = applier as VideoPlayerFragment
        if (visibility == View.VISIBLE) {
            f.updateInfoText()
        } else {
            f.playerBinding?.infoPanel?.root?.visibility = View.GONE
        }
    }
}
