/*
 * Exposes a query input and a result stream for the catalog. Each value posted to queryInput is
 * turned into a new LiveData by CallbackRouter, and queryResult follows it.
 */
package app.ui.rating;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function1;

import app.data.LessonRepository;

import app.events.CallbackRouter;

public final class CatalogViewModel extends ViewModel {

    public final LiveData queryResult;
    public final LessonRepository repository;
    public final MutableLiveData queryInput;

    public CatalogViewModel(LessonRepository repository) {
        this.repository = repository;
        this.queryInput = new MutableLiveData();
        // switchMap drops the previous inner source whenever a new input arrives.
        this.queryResult = Transformations.switchMap(queryInput, (Function1) new CallbackRouter(this, 11));
    }
}
