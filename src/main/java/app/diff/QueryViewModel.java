/*
 * Turns each Boolean set on input into a results stream: switchMap swaps in the source that
 * RepositoryInvoker builds and drops the previous one.
 */
package app.diff;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.data.RemoteSource;

public final class QueryViewModel extends ViewModel {
   public final MutableLiveData<Boolean> input = new MutableLiveData<>();
   public final LiveData results;

   public QueryViewModel(RemoteSource remoteSource) {
      this.results = Transformations.switchMap((LiveData) this.input, new RepositoryInvoker(remoteSource, 0));
   }
}
