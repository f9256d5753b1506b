/*
 * Exposes downloads as LiveData derived with switchMap. Each value posted to the trigger is mapped
 * by CallbackDispatcher(this, 19) to a new source, and downloads then mirrors that source.
 */
package downloads;

import app.commands.CallbackDispatcher;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function1;

import app.data.LessonRepository;

public final class DownloadsViewModel extends ViewModel {
    public final LessonRepository repository;
    public final LiveData downloads;

    public DownloadsViewModel( LessonRepository repository) {
        MutableLiveData _trigger = new MutableLiveData(); // This will serve as our trigger
        this.repository = repository;
        this.downloads = Transformations.switchMap(_trigger, (Function1) new CallbackDispatcher(this, 19)) ;
    }
}
