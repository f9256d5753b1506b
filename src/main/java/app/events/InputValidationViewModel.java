/*
 * Holds an email input and a list of validation errors as LiveData, and exposes a validation
 * result that follows the email input through a switchMap. Each of the three Pair fields ties an
 * error key string to an integer.
 */
package app.events;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.data.RemoteSource;

import java.util.ArrayList;

import kotlin.Pair;

public final class InputValidationViewModel extends ViewModel {
    public final RemoteSource remoteSource;
    public final MutableLiveData emailInput;
    public final MutableLiveData validationErrors;
    public final LiveData validationResult;
    public final Pair emailEmptyError = new Pair("INPUT_EMAIL_EMPTY", Integer.valueOf(2132017841));
    public final Pair emailError = new Pair("INPUT_EMAIL", Integer.valueOf(2132017843));
    public final Pair passwordError = new Pair("INPUT_PASSWORD", Integer.valueOf(2132017847));

    public InputValidationViewModel(RemoteSource remoteSource) {
        this.remoteSource = remoteSource;
        this.validationErrors = new MutableLiveData(new ArrayList());
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.emailInput = mutableLiveData;
        // switchMap calls the ValidationViewModel function for each new email value and re-points
        // validationResult at the LiveData it returns; nothing is emitted before emailInput gets
        // its first value.
        this.validationResult = Transformations.switchMap(mutableLiveData, new ValidationViewModel(this, 0));
    }
}
