/*
 * Reports the outcome of an image load into two Compose MutableState flags and, on API level 31
 * and later, blurs the ImageView. The variant picks one of two success paths: 0 applies the blur
 * effect directly, and any other value posts a ViewTask to the view. onError sets errorState to
 * true for every variant and leaves loadedState untouched.
 */
package app.blur;

import androidx.compose.runtime.MutableState;

import android.graphics.Shader;
import android.os.Build;
import android.widget.ImageView;

import imageload.ImageLoadCallback;

import tasks.ViewTask;

public final class BlurCompletionCallback implements ImageLoadCallback {
    /**
     * Selects the success path: 0 blurs at once, and any other value defers the work to a task
     * posted on the view.
     */
    public final int variant;
    public final MutableState errorState;
    public final ImageView imageView;
    public final MutableState loadedState;

    public BlurCompletionCallback(MutableState errorState, ImageView imageView, MutableState loadedState, int variant) {
        this.variant = variant;
        this.errorState = errorState;
        this.imageView = imageView;
        this.loadedState = loadedState;
    }

    @Override
    public final void onSuccess() {
        switch (this.variant) {
            case 0:
                this.loadedState.setValue(Boolean.TRUE);
                if (Build.VERSION.SDK_INT >= 31) {
                    // setRenderEffect exists only from API 31, hence the guard; older devices get
                    // the loaded flag but no blur.
                    this.imageView.setRenderEffect(BlurEffects.createBlurEffect(Shader.TileMode.CLAMP));
                    return;
                }
                return;
            default:
                this.loadedState.setValue(Boolean.TRUE);
                if (Build.VERSION.SDK_INT >= 31) {
                    ImageView imageView = this.imageView;
                    imageView.post(new ViewTask(imageView, 18));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError() {
        switch (this.variant) {
            case 0:
                this.errorState.setValue(Boolean.TRUE);
                return;
            default:
                this.errorState.setValue(Boolean.TRUE);
                return;
        }
    }
}
