/*
 * Each value set on input is passed to a RepositoryInvoker over the remote source, and output
 * switches to the LiveData it returns, dropping the previous source.
 */
package app.passwordrecovery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.data.RemoteSource;
import app.diff.RepositoryInvoker;

public final class SwitchMapViewModel extends ViewModel {

    public final MutableLiveData input;
    public final LiveData output;

    public SwitchMapViewModel(RemoteSource repository) {

        input = new MutableLiveData<>();
        output = Transformations.switchMap(input, new RepositoryInvoker(repository, 4));
    }
}
