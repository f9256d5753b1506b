package app.lessondetail;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.LessonRepository;
import app.data.MediaRepository;
import app.data.UploadRepository;
import app.session.UserSession;

import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.SeenRequest;

import java.io.File;

/**
 * Lesson detail state. Each action is a trigger LiveData whose value starts a request through
 * switchMap, and the outcome is exposed in the matching result LiveData.
 */
public final class LessonDetailViewModel extends ViewModel {
    public final LiveData audioResult;
    public final MutableLiveData audioTrigger;
    public final LiveData bookmarkResult;
    public final MutableLiveData bookmarkTrigger;
    public final LiveData chatResult;
    public final MutableLiveData chatTrigger;
    public final LiveData clipResult;
    public final MutableLiveData clipTrigger;
    public final LiveData downloadResult;
    public final LiveData favoriteResult;
    public final UploadRepository favoriteRepository;
    public final MutableLiveData favoriteTrigger;
    public File file;
    public final String filePathKey;
    public boolean fileReady;
    public File cachedFile;
    public boolean downloading;
    public final MutableLiveData isLoading;
    public final MutableLiveData lesson;
    public final LiveData lessonResult;
    public final LessonRepository lessonRepository;
    public final MutableLiveData lessonSource;
    public final MutableLiveData lessonTrigger;
    public final UserSession networkMonitor;
    public final MediaRepository noteRepository;
    public final LiveData noteResult;
    public final MutableLiveData noteTrigger;
    public final LiveData progressResult;
    public final MutableLiveData progressTrigger;
    public final LiveData quizResult;
    public final MutableLiveData quizTrigger;
    public final LiveData reportResult;
    public final MutableLiveData reportTrigger;
    public String searchQuery;
    public final LiveData seenResult;
    public final MutableLiveData seenTrigger;
    public final SavedStateHandle savedState;
    public final LiveData shareResult;
    public final MutableLiveData shareTrigger;
    public final LiveData summaryResult;
    public final MutableLiveData summaryTrigger;
    public final LiveData videoResult;
    public final MutableLiveData videoTrigger;

    public LessonDetailViewModel(LessonRepository lessonRepository, MediaRepository mediaRepository, UploadRepository uploadRepository, UserSession userSession, SavedStateHandle savedStateHandle) {
        File file;
        this.lessonRepository = lessonRepository;
        this.noteRepository = mediaRepository;
        this.favoriteRepository = uploadRepository;
        this.networkMonitor = userSession;
        this.savedState = savedStateHandle;
        this.filePathKey = "state.file_path";
        // The file path survives process death through savedState. A missing, non-string or empty
        // value means there is no file.
        Object obj = savedStateHandle.get("state.file_path");
        String str = obj instanceof String ? (String) obj : null;
        if (str != null && str.length() != 0) {
            file = new File(str);
        } else {
            file = null;
        }
        // setFile writes the absolute path back at once, so a relative saved path is stored as
        // absolute.
        setFile(file);
        this.searchQuery = "";
        this.isLoading = new MutableLiveData(Boolean.FALSE);
        MutableLiveData mutableLiveData = new MutableLiveData();
        // lessonSource and lesson are the same instance, so a value set through either is seen by
        // both.
        this.lessonSource = mutableLiveData;
        this.lesson = mutableLiveData;
        this.lessonTrigger = new MutableLiveData();
        // Because of switchMap, a new trigger value detaches the previous request's LiveData, and
        // only the latest result reaches observers. The source is only observed while the result
        // is active.
        this.lessonResult = Transformations.switchMap(this.lessonTrigger, new LessonDetailApiCallDispatcher(this, 6));
        this.noteTrigger = new MutableLiveData();
        this.noteResult = Transformations.switchMap(this.noteTrigger, new LessonDetailApiCallDispatcher(this, 12));
        this.favoriteTrigger = new MutableLiveData();
        this.favoriteResult = Transformations.switchMap(this.favoriteTrigger, new LessonDetailApiCallDispatcher(this, 13));
        this.seenTrigger = new MutableLiveData();
        this.seenResult = Transformations.switchMap(this.seenTrigger, new LessonDetailApiCallDispatcher(this, 14));
        this.audioTrigger = new MutableLiveData();
        this.audioResult = Transformations.switchMap(this.audioTrigger, new LessonDetailApiCallDispatcher(this, 0));
        this.videoTrigger = new MutableLiveData();
        this.videoResult = Transformations.switchMap(this.videoTrigger, new LessonDetailApiCallDispatcher(this, 1));
        this.clipTrigger = new MutableLiveData();
        this.clipResult = Transformations.switchMap(this.clipTrigger, new LessonDetailApiCallDispatcher(this, 2));
        this.summaryTrigger = new MutableLiveData();
        this.summaryResult = Transformations.switchMap(this.summaryTrigger, new LessonDetailApiCallDispatcher(this, 3));
        this.quizTrigger = new MutableLiveData();
        this.quizResult = Transformations.switchMap(this.quizTrigger, new LessonDetailApiCallDispatcher(this, 4));
        this.chatTrigger = new MutableLiveData();
        this.chatResult = Transformations.switchMap(this.chatTrigger, new LessonDetailApiCallDispatcher(this, 5));
        this.downloadResult = Transformations.switchMap(new MutableLiveData(), new LessonDetailApiCallDispatcher(this, 7));
        this.shareTrigger = new MutableLiveData();
        this.shareResult = Transformations.switchMap(this.shareTrigger, new LessonDetailApiCallDispatcher(this, 8));
        this.progressTrigger = new MutableLiveData();
        this.progressResult = Transformations.switchMap(this.progressTrigger, new LessonDetailApiCallDispatcher(this, 9));
        this.bookmarkTrigger = new MutableLiveData();
        this.bookmarkResult = Transformations.switchMap(this.bookmarkTrigger, new LessonDetailApiCallDispatcher(this, 10));
        this.reportTrigger = new MutableLiveData();
        this.reportResult = Transformations.switchMap(this.reportTrigger, new LessonDetailApiCallDispatcher(this, 11));
    }

    /**
     * Does nothing until a lesson is loaded. The position used is the lesson's last_time_seconds,
     * or 0 when unset. With useLastPosition set, it overwrites the time already in the request.
     */
    public final void saveProgress(Context context, SeenRequest request, DownloadItem downloadItem, boolean useLastPosition) {
        int i;
        Lesson lesson = (Lesson) this.lesson.getValue();
        if (lesson != null) {
            Integer last_time_seconds = lesson.getLast_time_seconds();
            if (last_time_seconds != null) {
                i = last_time_seconds.intValue();
            } else {
                i = 0;
            }
            if (useLastPosition) {
                request.setTime_seconds(i);
            }
            // The coroutine for a downloaded item is launched before the sign-in check, so it runs
            // for signed-out users too.
            if (downloadItem != null) {
                MarkLessonSeenCoroutineKt.launchMarkLessonSeen(ViewModelKt.getViewModelScope(this), downloadItem, context, request, useLastPosition, i);
            }
            // Only signed-in users push the request through favoriteTrigger. setValue must run on
            // the main thread.
            if (!this.networkMonitor.isAuthenticated()) {
                return;
            }
            this.favoriteTrigger.setValue(request);
        }
    }

    /**
     * Keeps file and the saved path in step, and a null file clears the saved path. Set the file
     * only through here so it survives process death.
     */
    public final void setFile(File file) {
        String absolutePath;
        this.file = file;
        if (file != null) {
            absolutePath = file.getAbsolutePath();
        } else {
            absolutePath = null;
        }
        this.savedState.set(this.filePathKey, absolutePath);
    }
}
