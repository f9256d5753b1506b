/*
 * A progress bar that sends STOP_RECORDING to its listener whenever either setProgress overload
 * sets the progress to the maximum.
 */
package com.garreno.app.ui.stories.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class StoriesCameraProgressBar(context: Context, attrs: AttributeSet) :
    ProgressBar(context, attrs) {

    lateinit var listener: (CaptureButton.CaptureAction) -> Unit

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // setProgress can run before setFinishListener; the check avoids reading an unset
        // lateinit.
        if (progress == max && ::listener.isInitialized) {
            listener(CaptureButton.CaptureAction.STOP_RECORDING)
        }
    }

    override fun setProgress(progress: Int, animate: Boolean) {
        super.setProgress(progress, animate)
        if (progress == max && ::listener.isInitialized) {
            listener(CaptureButton.CaptureAction.STOP_RECORDING)
        }
    }

    fun setFinishListener(l: (CaptureButton.CaptureAction) -> Unit) {
        listener = l
    }

}
