/*
 * Keeps the state behind a post's attachment screen: the attached file and seventeen trigger and
 * result LiveData pairs. The file's absolute path is kept in the SavedStateHandle under
 * filePathKey so it can be restored; the constructor reads it back, and setFilePath keeps the
 * field and the handle in step. Each result is a switchMap over its trigger. A value posted to a
 * trigger goes to a PostCommentsInvoker built with this view model and a kind number, and the
 * result follows the LiveData that comes back.
 */
package app.community.postdetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.data.MediaRepository;
import app.data.UploadRepository;

import java.io.File;

public final class AttachmentViewModel extends ViewModel {

    /**
     * Holds the persisted path, and must be assigned before setFilePath first runs; the
     * constructor sets it before restoring the file for that reason.
     */
    public final SavedStateHandle savedState;

    /**
     * Callers set each xTrigger; the xResult that follows it is derived from it in the
     * constructor.
     */
    public final MutableLiveData loadTrigger;
    public final LiveData loadResult;
    public final MutableLiveData refreshTrigger;
    public final LiveData refreshResult;
    public final MutableLiveData deleteTrigger;
    public final LiveData deleteResult;
    public final MutableLiveData saveTrigger;
    public final LiveData saveResult;
    public final MutableLiveData uploadTrigger;
    public final LiveData uploadResult;
    public final MutableLiveData shareTrigger;
    public final LiveData shareResult;
    public final MutableLiveData reportTrigger;
    public final LiveData reportResult;
    public final MutableLiveData likeTrigger;
    public final LiveData likeResult;
    public final MutableLiveData commentTrigger;
    public final LiveData commentResult;
    public final MutableLiveData editTrigger;
    public final LiveData editResult;
    public final MutableLiveData pinTrigger;
    public final LiveData pinResult;
    public final MutableLiveData blockTrigger;
    public final LiveData blockResult;
    public final MutableLiveData dismissTrigger;
    public final LiveData dismissResult;
    public final MutableLiveData optionTrigger;
    public final LiveData optionResult;
    public final MutableLiveData sortTrigger;
    public final LiveData sortResult;
    public final MutableLiveData filterTrigger;
    public final LiveData filterResult;
    public final MutableLiveData reloadTrigger;
    public final LiveData reloadResult;
    public File pendingFile;

    /**
     * Change this only through setFilePath; writing the field directly leaves the saved path
     * stale, so a restored view model would get the old file.
     */
    public File attachedFile;
    public final MediaRepository repository;
    public final UploadRepository prefs;
    /**
     * Field initializers run before the constructor body, so this key is already set when the
     * constructor first reads savedState.
     */
    public final String filePathKey = "state.file_path";

    /**
     * Starts at FALSE rather than unset, so an observer gets a value as soon as it attaches.
     */
    public final MutableLiveData loadingFlag = new MutableLiveData(Boolean.FALSE);
    public String lastQuery = "";
    public boolean hasPendingUpload = false;

    public AttachmentViewModel(MediaRepository repository, UploadRepository prefs, SavedStateHandle savedState) {
        this.repository = repository;
        this.prefs = prefs;
        this.savedState = savedState;

        // ---------- restore persisted file (if any)
        Object stored = savedState.get(filePathKey);
        // Anything that is not a String is treated as no path, including null for a missing key.
        String path = stored instanceof String ? (String) stored : null;
        // An empty path also means no file. A stored "/data/a.jpg" gives new File("/data/a.jpg"),
        // and setFilePath writes the same absolute path back; a stored "" gives null, and null is
        // stored.
        setFilePath(path != null && path.length() != 0 ? new File(path) : null);

        // ---------- LOAD -------------------------------------------------
        loadTrigger = new MutableLiveData();
        // switchMap only observes loadTrigger while loadResult has an active observer. Each new
        // trigger value replaces the LiveData that loadResult follows, so results from an earlier
        // call stop arriving.
        loadResult = Transformations.switchMap(loadTrigger, new PostCommentsInvoker(this, 0));

        // ---------- REFRESH -----------------------------------------------
        refreshTrigger = new MutableLiveData();
        // The mapper indexes run from 0 to 16 and each is used once, but they do not follow
        // section order: REFRESH is 15 and DELETE is 16. Each trigger is paired with the
        // PostCommentsInvoker kind that makes the call its callers mean (see that class).
        refreshResult = Transformations.switchMap(refreshTrigger, new PostCommentsInvoker(this, 15));

        // ---------- DELETE ------------------------------------------------
        deleteTrigger = new MutableLiveData();
        deleteResult = Transformations.switchMap(deleteTrigger, new PostCommentsInvoker(this, 16));

        // ---------- SAVE --------------------------------------------------
        saveTrigger = new MutableLiveData();
        saveResult = Transformations.switchMap(saveTrigger, new PostCommentsInvoker(this, 1));

        // ---------- UPLOAD ------------------------------------------------
        uploadTrigger = new MutableLiveData();
        uploadResult = Transformations.switchMap(uploadTrigger, new PostCommentsInvoker(this, 2));

        // ---------- SHARE --------------------------------------------------
        shareTrigger = new MutableLiveData();
        shareResult = Transformations.switchMap(shareTrigger, new PostCommentsInvoker(this, 4));

        // ---------- REPORT --------------------------------------------------
        reportTrigger = new MutableLiveData();
        reportResult = Transformations.switchMap(reportTrigger, new PostCommentsInvoker(this, 3));

        // ---------- LIKE ----------------------------------------------------
        likeTrigger = new MutableLiveData();
        likeResult = Transformations.switchMap(likeTrigger, new PostCommentsInvoker(this, 5));

        // ---------- COMMENT ----------------------------------------------
        commentTrigger = new MutableLiveData();
        commentResult = Transformations.switchMap(commentTrigger, new PostCommentsInvoker(this, 6));

        // ---------- EDIT --------------------------------------------------
        editTrigger = new MutableLiveData();
        editResult = Transformations.switchMap(editTrigger, new PostCommentsInvoker(this, 10));

        // ---------- PIN ----------------------------------------------------
        pinTrigger = new MutableLiveData();
        pinResult = Transformations.switchMap(pinTrigger, new PostCommentsInvoker(this, 13));

        // ---------- BLOCK -------------------------------------------------
        blockTrigger = new MutableLiveData();
        blockResult = Transformations.switchMap(blockTrigger, new PostCommentsInvoker(this, 7));

        // ---------- DISMISS ------------------------------------------------
        dismissTrigger = new MutableLiveData();
        dismissResult = Transformations.switchMap(dismissTrigger, new PostCommentsInvoker(this, 9));

        // ---------- OPTION ------------------------------------------------
        optionTrigger = new MutableLiveData();
        optionResult = Transformations.switchMap(optionTrigger, new PostCommentsInvoker(this, 11));

        // ---------- SORT ------------------------------------------------
        sortTrigger = new MutableLiveData();
        sortResult = Transformations.switchMap(sortTrigger, new PostCommentsInvoker(this, 12));

        // ---------- FILTER --------------------------------------------------
        filterTrigger = new MutableLiveData();
        filterResult = Transformations.switchMap(filterTrigger, new PostCommentsInvoker(this, 8));

        // ---------- RELOAD ------------------------------------------------
        reloadTrigger = new MutableLiveData();
        reloadResult = Transformations.switchMap(reloadTrigger, new PostCommentsInvoker(this, 14));
    }

    /**
     * Saves the absolute path, so a relative File is stored in absolute form; null stores null,
     * and a later restore then yields no file.
     */
    public final void setFilePath(File file) {
        attachedFile = file;
        savedState.set(filePathKey, file != null ? file.getAbsolutePath() : null);
    }
}
