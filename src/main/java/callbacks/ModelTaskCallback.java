/*
 * List-carrying action whose behaviour is chosen by kind. Kind 1 reports the list to a
 * PlayerListener, and any other kind only casts the argument to Holder.
 */
package callbacks;

import app.state.PlayerListener;

import events.ModelAction;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;

import tasks.Holder;
import tasks.ModelTaskHandler;

import java.io.File;
import java.util.List;

public final class ModelTaskCallback implements FileDownloadTask.Callback, ModelAction {
    public final int kind;
    public final List payload;

    /**
     * Always sets kind to 2, so invoke takes the default branch.
     */
    public ModelTaskCallback(ModelTaskHandler handler, List list) {
        this.kind = 2;
        this.payload = list;
    }

    public ModelTaskCallback(List list, int i) {
        this.kind = i;
        this.payload = list;
    }

    public void invoke(Object object) {
        switch (this.kind) {
            case 1:
                ((PlayerListener) object).onItemsChanged(this.payload);
                return;
            default:
                ((Holder) object).getClass();
                return;
        }
    }

    public void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).a(this.payload, file);
    }
}
