/*
 * Serves as the activity's window-insets listener and as the callback for a boolean activity
 * result. For insets, it always lifts the sliding_tabs view above the navigation bar, then
 * forwards a rebuilt inset set whose types depend on whether casting is connected and the tabs are
 * visible. For the result, true launches a lesson download and false shows an error snackbar.
 */
package app.startup

import app.cast.CastUtils
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.MainFragment
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import logging.Logger

class MainActivityListener(@JvmField val activity: MainActivity) :
    ActivityResultCallback<Boolean>, OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {

        val navView = activity.binding!!.primary.findViewById<View>(R.id.sliding_tabs)
        // False when castContext is null.
        val castState = activity.castContext?.let { CastUtils.isCastConnected(it) } ?: false
        val barInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val ime = insets.getInsets(
            WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.captionBar() or
                WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.displayCutout()
        )
        val nav = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime() or
                WindowInsetsCompat.Type.displayCutout()
        )

        // Requires MarginLayoutParams. For example, a 48px navigation bar gives the tabs a bottom
        // margin of 48.
        val lp = navView.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = barInsets.bottom
        navView.layoutParams = lp

        // While casting with visible tabs, the navigation-bar inset is left out of the forwarded
        // insets. Otherwise the MainFragment coordinator also gets the same bottom margin, and all
        // system bars are forwarded.
        return if (castState && navView.isVisible) {
            if (Logger.count() > 0) {
                Logger.log()
            }
            // A fresh builder includes only the types set on it, so every other inset type is
            // forwarded as zero.
            val b = WindowInsetsCompat.Builder()
            b.setInsets(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.captionBar() or
                    WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.displayCutout(),
                ime
            )
            ViewCompat.onApplyWindowInsets(view, b.build())
        } else {
            if (Logger.count() > 0) {
                Logger.log()
            }
            (activity.getCurrentFragment() as? MainFragment)?.let { fragment ->
                val frame = fragment.binding.coordinator
                val m = frame.layoutParams as ViewGroup.MarginLayoutParams
                m.bottomMargin = barInsets.bottom
                frame.layoutParams = m
            }
            val b = WindowInsetsCompat.Builder()
            b.setInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime() or
                    WindowInsetsCompat.Type.displayCutout(),
                nav
            )
            ViewCompat.onApplyWindowInsets(view, b.build())
        }
    }


    override fun onActivityResult(result: Boolean) {

        val model = activity
        if (result) {
            // A null lesson or id leaves the result unhandled.
            val lesson = model.getViewModel().lesson
            lesson?.id?.let {
                // Launched in lifecycleScope, so the download stops with the activity and its UI
                // steps run on the main thread.
                activity.lifecycleScope.launch {
                    LessonDownloadAction(activity, it, lesson).run()
                }
            }
        } else {
            // Unlike the error path in LessonDownloadAction, secondary is used here without a cast
            // to CoordinatorLayout.
            val root = model.binding!!.secondary
            val snackbar: Snackbar = Snackbar.make(
                root,
                model.getString(R.string.downloaderror),
                Snackbar.LENGTH_LONG
            )
            val color: Int = ContextCompat.getColor(root.context, R.color.colorPrimary)
            snackbar.view.setBackgroundColor(color)
            snackbar.setTextColor(ContextCompat.getColor(root.context, R.color.colorPrimaryDark))
            snackbar.show()
        }
    }

}
