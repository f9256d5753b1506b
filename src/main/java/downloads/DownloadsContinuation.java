/*
 * Saves the resume state for DownloadsByProductFragment.loadProductDownloads: the resumed value, a
 * label and a saved-fragment slot. When resumed, it calls loadProductDownloads again with the
 * owning fragment and itself.
 */
package downloads;

import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadsContinuation extends ContinuationImpl {
    public DownloadsByProductFragment savedFragment;
    public Object result;
    public int label;
    public final DownloadsByProductFragment owner;

    public DownloadsContinuation(DownloadsByProductFragment fragment, Continuation<Object> continuation) {
        super(continuation);
        owner = fragment;
    }

    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets label's sign bit before re-entering loadProductDownloads.
        label |= Integer.MIN_VALUE;
        return DownloadsByProductFragment.loadProductDownloads( this.owner, this);
    }
}
