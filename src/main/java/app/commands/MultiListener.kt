package app.commands

import android.net.Uri
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import androidx.appcompat.app.AlertDialog
import androidx.activity.result.ActivityResult
import android.view.View
import androidx.media3.ui.PlayerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.community.CommunityFragment2
import app.player2.VideoPlayerFragment
import base.BaseActivity
import com.garreno.persistence.model.AppDisabledInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.get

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

    // Activity results of the PDF reader (id 0) and the stories camera (other ids).
    fun onResult(it: Any?) {
        when (id) {
            0 -> {
                // Método específico para PDFReaderFragment
                val result = it as ActivityResult
                val data = result.data
                // A null intent, or one without the extra, counts as false, so the fragment simply
                // pops back.
                val unauthorized = data?.getBooleanExtra("unauthorized", false) ?: false
                val pdfReorderFragmentScreen = applier as PDFReaderFragment
                when(unauthorized){
                    true -> {
                        val builder = AlertDialog.Builder(pdfReorderFragmentScreen.requireContext())
                            .setTitle(pdfReorderFragmentScreen.getString(2132018346))
                        val message = pdfReorderFragmentScreen.getString(2132018345)
                        builder.setMessage(message)
                        // The dialog cannot be dismissed without pressing the button, so the user
                        // has to take the session-clearing path in PdfDialogClickListener id 1.
                        builder.setCancelable(false)
                        builder.setPositiveButton(
                            pdfReorderFragmentScreen.getString(2132018593),
                            PdfDialogClickListener(pdfReorderFragmentScreen, 1)
                        )
                        builder.show()
                    }
                    else -> pdfReorderFragmentScreen.navController().popBackStack()
                }
            }
            else -> {
                // Método específico para StoriesCameraFragment
                val notebookCover = it as Uri?
                val editNotebookFragment = applier as StoriesCameraFragment
                // A null Uri is ignored, and publishCapturedMedia is not called.
                notebookCover?.let { uri ->
                    editNotebookFragment.publishCapturedMedia(false, uri)
                }
            }
        }
    }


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
