package app.productdetail;

import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import app.data.LessonRepository;
import app.files.FileRepository;

import com.garreno.persistence.model.DownloadItem;

import java.util.List;

public final class ProductDetailViewModel extends androidx.lifecycle.ViewModel {


    public ProductDetailViewModel(LessonRepository lessonRepository, FileRepository dispatcher, SavedStateHandle savedStateHandle) {
        this.repository = lessonRepository;
        this.dispatcher = dispatcher;
        this.savedState = savedStateHandle;

        // Initialize scroll position state.
        this.scrollState = savedStateHandle.<Parcelable>get("state.scroll_state_parcelable");
        // The value read under the parcelable key is written back under the bundle key, so both
        // keys hold the same state. It is null when nothing was saved.
        savedStateHandle.set("state.scroll_state_bundle", this.scrollState);

        // Each request LiveData is created before switchMap receives it as the source.
        this.primaryRequest = new MutableLiveData();
        // Each state mirrors the LiveData returned for the latest value of its request. The five
        // dispatchers are built with indices 0 to 4.
        this.primaryState = Transformations.switchMap(this.primaryRequest, new ProductRequestDispatcher(this, 0));

        this.secondaryRequest = new MutableLiveData();
        this.secondaryState = Transformations.switchMap(this.secondaryRequest, new ProductRequestDispatcher(this, 1));

        this.tertiaryRequest = new MutableLiveData();
        this.tertiaryState = Transformations.switchMap(this.tertiaryRequest, new ProductRequestDispatcher(this, 2));

        this.quaternaryRequest = new MutableLiveData();
        this.quaternaryState = Transformations.switchMap(this.quaternaryRequest, new ProductRequestDispatcher(this, 3));

        this.quinaryRequest = new MutableLiveData();
        this.quinaryState = Transformations.switchMap(this.quinaryRequest, new ProductRequestDispatcher(this, 4));


    }


    public final LiveData primaryState;
    public final LiveData secondaryState;


    public final LessonRepository repository;
    public final FileRepository dispatcher;
    public final androidx.lifecycle.SavedStateHandle savedState;
    public final MutableLiveData primaryRequest;
    public final MutableLiveData secondaryRequest;
    public final LiveData tertiaryState;
    public final MutableLiveData tertiaryRequest;
    public final LiveData quaternaryState;
    public final MutableLiveData quaternaryRequest;
    public final LiveData quinaryState;
    public final MutableLiveData quinaryRequest;
    public List items;
    /**
     * Set once from saved state in the constructor. It is null if no scroll state was stored.
     */
    public Parcelable scrollState;

    /** The product's downloaded certificate (a DownloadCertificate, see downloadCertificate); the screen opens its file. */
    public final MutableLiveData certificate = new MutableLiveData();

    /** The product's download rows (items), for the lesson rows' download state. */
    @SuppressWarnings("unchecked")
    public List<DownloadItem> getDownloads() {
        return (List<DownloadItem>) items;
    }

    /** The product id to load; setting it loads the product (primaryState). */
    public MutableLiveData getProductId() {
        return primaryRequest;
    }

    /** The product load results (ApiResult of Product): LOADING, then SUCCESS or ERROR. */
    public LiveData getStateLiveData() {
        return primaryState;
    }

    /** Results of a reload of the product (ApiResult of Product). */
    public LiveData getProgressLiveData() {
        return secondaryState;
    }

    /** The product id to mark as favourite. */
    public MutableLiveData getAddFavoriteId() {
        return tertiaryRequest;
    }

    /** The product id to remove from the favourites. */
    public MutableLiveData getRemoveFavoriteId() {
        return quaternaryRequest;
    }

    /** The product id whose progress is to be cleared (restart). */
    public MutableLiveData getSelectedProductId() {
        return quinaryRequest;
    }

    /** Results of marking the favourite; observed so the request runs. */
    public LiveData getLessonsLiveData() {
        return tertiaryState;
    }

    /** Results of removing the favourite; observed so the request runs. */
    public LiveData getModuleLiveData() {
        return quaternaryState;
    }

    /** Results of clearing the progress; observed so the request runs. */
    public LiveData getErrorLiveData() {
        return quinaryState;
    }
}
