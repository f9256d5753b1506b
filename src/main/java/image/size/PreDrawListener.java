/*
 * Waits until a view has a size and then resumes a suspended continuation with it. On each
 * pre-draw pass, onPreDraw asks holder for currentSize. While that is null, the listener stays
 * registered. Once a size exists, the listener removes itself and resumes the continuation.
 */
package image.size;

import android.view.ViewTreeObserver;

import async.PendingContinuation;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public boolean drawn;
    public final PendingContinuation continuation;
    public final JsDialogListener holder;
    public final ViewTreeObserver observer;

    public PreDrawListener(JsDialogListener jsDialogListener, ViewTreeObserver viewTreeObserver, PendingContinuation pendingContinuation) {
        this.holder = jsDialogListener;
        this.observer = viewTreeObserver;
        this.continuation = pendingContinuation;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        JsDialogListener jsDialogListener = this.holder;
        Dimension dimension = jsDialogListener.currentSize();
        if (dimension != null) {
            ViewTreeObserver viewTreeObserver = this.observer;
            // An observer that is no longer alive cannot be used, so removal goes through the
            // view's current observer instead.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                jsDialogListener.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // drawn makes sure the continuation is resumed at most once, even if onPreDraw runs
            // again.
            if (!this.drawn) {
                this.drawn = true;
                this.continuation.resumeWith(dimension);
            }
        }
        // Always returns true, so no draw pass is cancelled, whether or not a size was found.
        return true;
    }
}
