/*
 * Holds two switchMap pipelines over one RemoteSource. Setting queryTrigger runs RepositoryInvoker
 * mode 1, setting detailTrigger runs mode 2, and each result LiveData follows the latest run.
 */
package app.ui.misc;

import app.diff.RepositoryInvoker;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.data.RemoteSource;

public final class TermsViewModel extends ViewModel {
    public TermsViewModel(RemoteSource remoteSource) {
        RemoteSource remoteSource2 = remoteSource;
        // queryTrigger is already set here because field initializers run before the constructor
        // body.
        this.queryResults = Transformations.switchMap(queryTrigger, new RepositoryInvoker(remoteSource2, 1));
        this.detailTrigger = new MutableLiveData<>();
        this.detailResults = Transformations.switchMap(detailTrigger, new RepositoryInvoker(remoteSource2, 2));
    }

    public final MutableLiveData queryTrigger = new MutableLiveData<>();
    public final LiveData queryResults;
    public final MutableLiveData detailTrigger;
    public final LiveData detailResults;

    /** Loads the terms again for the address last posted to queryTrigger. */
    public final void refresh() {
        // Setting the same value again still emits, so switchMap starts a new load; if nothing was
        // posted yet, this posts null.
        queryTrigger.setValue(queryTrigger.getValue());
    }
}
