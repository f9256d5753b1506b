package downloads;

import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment;

import async.BaseContinuation;

public final class DownloadsContinuation extends BaseContinuation {
    public DownloadsByProductFragment savedFragment;
    public Object result;
    public int label;
    public final DownloadsByProductFragment owner;

    public DownloadsContinuation(DownloadsByProductFragment fragment, BaseContinuation continuation) {
        super(continuation);
        owner = fragment;
    }

    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of label, then re-enters loadProductDownloads for the owning fragment
        // with this continuation.
        label |= Integer.MIN_VALUE;
        return DownloadsByProductFragment.loadProductDownloads( this.owner, this);
    }
}
