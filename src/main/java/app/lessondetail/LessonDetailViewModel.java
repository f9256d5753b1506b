/*
 * Holds the lesson detail screen's state and turns requests into background calls. Each
 * MutableLiveData trigger is wired in the constructor through Transformations.switchMap to a
 * LessonDetailApiCallDispatcher. Setting a trigger's value therefore produces a new source on the
 * paired LiveData and drops the one before it. The picked image's path is mirrored into
 * SavedStateHandle so it can be restored after process death. sendProgress reports watch progress
 * through a coroutine when a download item is given, and through the seen trigger for signed-in
 * users.
 */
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

public final class LessonDetailViewModel extends ViewModel {
    public final LiveData commentsResponse;
    public final MutableLiveData commentsRequest;
    public final LiveData likeResponse;
    public final MutableLiveData likedCommentId;
    public final LiveData chatResult;
    public final MutableLiveData chatTrigger;
    public final LiveData imageUploadResponse;
    public final MutableLiveData imageUpload;
    public final LiveData ratingResponse;
    public final LiveData seenResponse;
    /**
     * Despite its name, it holds the UploadRepository given to the constructor.
     */
    public final UploadRepository favoriteRepository;
    public final MutableLiveData seen;
    public File pickedImage;
    /**
     * Key under which setPickedImage saves the absolute path.
     */
    public final String filePathKey;
    public boolean initialized;
    public File compressedImage;
    public boolean anonymous;
    public final MutableLiveData isLoading;
    /**
     * True when the last page of comments came back full (40 or more), so another page may follow;
     * the list asks for the next page only then.
     */
    public final MutableLiveData hasFullPage = new MutableLiveData(Boolean.FALSE);
    /**
     * The AI quiz an AI action of the lesson points at (the last segment of its url): the same trigger as
     * noteTrigger, whose answer (the lesson with its AI questions) noteResult follows.
     */
    public final MutableLiveData selectedQuestionId = new MutableLiveData();
    public final MutableLiveData lesson;
    public final LiveData nextLessonResponse;
    public final LessonRepository lessonRepository;
    public final MutableLiveData lessonUpdates;
    public final MutableLiveData nextLessonId;
    /**
     * The UserSession from the constructor; sendProgress posts to seen only when it reports
     * isAuthenticated.
     */
    public final UserSession networkMonitor;
    public final MediaRepository noteRepository;
    public final LiveData noteResult;
    public final MutableLiveData noteTrigger;
    public final LiveData deleteCommentResponse;
    public final MutableLiveData deleteComment;
    public final LiveData editedCommentResponse;
    public final MutableLiveData editedComment;
    public final LiveData unlikeResponse;
    public final MutableLiveData unlikedCommentId;
    /**
     * Starts as an empty string, not null.
     */
    public String commentText;
    public final LiveData seenResult;
    public final MutableLiveData seenTrigger;
    public final SavedStateHandle savedState;
    public final LiveData shareResult;
    public final MutableLiveData shareTrigger;
    public final LiveData commentByIdResponse;
    public final MutableLiveData commentByIdRequest;
    public final LiveData newCommentResponse;
    public final MutableLiveData newComment;

    public LessonDetailViewModel(LessonRepository lessonRepository, MediaRepository mediaRepository, UploadRepository uploadRepository, UserSession userSession, SavedStateHandle savedStateHandle) {
        File file;
        this.lessonRepository = lessonRepository;
        this.noteRepository = mediaRepository;
        this.favoriteRepository = uploadRepository;
        this.networkMonitor = userSession;
        this.savedState = savedStateHandle;
        // Must be assigned before setPickedImage runs below, which uses it as the save key; if set
        // later, setPickedImage would read it as null.
        this.filePathKey = "state.file_path";
        // A missing value, a non-String value or an empty string all leave no picked image.
        Object obj = savedStateHandle.get("state.file_path");
        String str = obj instanceof String ? (String) obj : null;
        if (str != null && str.length() != 0) {
            file = new File(str);
        } else {
            file = null;
        }
        // setPickedImage writes the absolute path back at once, so a relative saved path is stored as
        // absolute.
        setPickedImage(file);
        this.commentText = "";
        this.isLoading = new MutableLiveData(Boolean.FALSE);
        MutableLiveData mutableLiveData = new MutableLiveData();
        // lessonUpdates and lesson are the same instance, so a value set through either is seen by
        // both.
        this.lessonUpdates = mutableLiveData;
        this.lesson = mutableLiveData;
        this.nextLessonId = new MutableLiveData();
        // switchMap only starts its work while the result has an active observer. A trigger set
        // before the screen observes is acted on once observation begins, using the latest value.
        this.nextLessonResponse = Transformations.switchMap(this.nextLessonId, new LessonDetailApiCallDispatcher(this, 6));
        // This alias works because selectedQuestionId's field initializer runs before the
        // constructor body.
        this.noteTrigger = this.selectedQuestionId;
        // The dispatchers take the numbers 0 to 14, each used once, so no two results share a
        // dispatcher number.
        this.noteResult = Transformations.switchMap(this.noteTrigger, new LessonDetailApiCallDispatcher(this, 12));
        this.seen = new MutableLiveData();
        this.seenResponse = Transformations.switchMap(this.seen, new LessonDetailApiCallDispatcher(this, 13));
        this.seenTrigger = new MutableLiveData();
        this.seenResult = Transformations.switchMap(this.seenTrigger, new LessonDetailApiCallDispatcher(this, 14));
        this.commentsRequest = new MutableLiveData();
        this.commentsResponse = Transformations.switchMap(this.commentsRequest, new LessonDetailApiCallDispatcher(this, 0));
        this.newComment = new MutableLiveData();
        this.newCommentResponse = Transformations.switchMap(this.newComment, new LessonDetailApiCallDispatcher(this, 1));
        this.imageUpload = new MutableLiveData();
        this.imageUploadResponse = Transformations.switchMap(this.imageUpload, new LessonDetailApiCallDispatcher(this, 2));
        this.commentByIdRequest = new MutableLiveData();
        this.commentByIdResponse = Transformations.switchMap(this.commentByIdRequest, new LessonDetailApiCallDispatcher(this, 3));
        this.editedComment = new MutableLiveData();
        this.editedCommentResponse = Transformations.switchMap(this.editedComment, new LessonDetailApiCallDispatcher(this, 4));
        this.chatTrigger = new MutableLiveData();
        this.chatResult = Transformations.switchMap(this.chatTrigger, new LessonDetailApiCallDispatcher(this, 5));
        this.ratingResponse = Transformations.switchMap(new MutableLiveData(), new LessonDetailApiCallDispatcher(this, 7));
        this.shareTrigger = new MutableLiveData();
        this.shareResult = Transformations.switchMap(this.shareTrigger, new LessonDetailApiCallDispatcher(this, 8));
        this.deleteComment = new MutableLiveData();
        this.deleteCommentResponse = Transformations.switchMap(this.deleteComment, new LessonDetailApiCallDispatcher(this, 9));
        this.likedCommentId = new MutableLiveData();
        this.likeResponse = Transformations.switchMap(this.likedCommentId, new LessonDetailApiCallDispatcher(this, 10));
        this.unlikedCommentId = new MutableLiveData();
        this.unlikeResponse = Transformations.switchMap(this.unlikedCommentId, new LessonDetailApiCallDispatcher(this, 11));
    }

    /**
     * Reports watch progress for the current lesson and does nothing if lesson holds no value. The
     * lesson's last_time_seconds, or 0 when absent, overwrites the request's time only when
     * useLastPosition is true; it is passed to the coroutine either way. Example: with
     * last_time_seconds 95 and useLastPosition true, time_seconds becomes 95; with false, the
     * request keeps its own time.
     */
    public final void sendProgress(Context context, SeenRequest request, DownloadItem downloadItem, boolean useLastPosition) {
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
            if (downloadItem != null) {
                // Runs in viewModelScope, so the coroutine is cancelled when this ViewModel is
                // cleared; it runs whether or not the user is signed in.
                MarkLessonSeenCoroutineKt.launchMarkLessonSeen(ViewModelKt.getViewModelScope(this), downloadItem, context, request, useLastPosition, i);
            }
            // Only signed-in users push the request through seen. setValue must run on
            // the main thread.
            if (!this.networkMonitor.isAuthenticated()) {
                return;
            }
            this.seen.setValue(request);
        }
    }

    /**
     * Keeps pickedImage and the saved path in step, and a null file clears the saved path. Set it
     * only through here so it survives process death.
     */
    public final void setPickedImage(File file) {
        String absolutePath;
        this.pickedImage = file;
        if (file != null) {
            // getAbsolutePath resolves a relative path against the process's working directory.
            absolutePath = file.getAbsolutePath();
        } else {
            absolutePath = null;
        }
        this.savedState.set(this.filePathKey, absolutePath);
    }
}
