package app.gamification3;

import androidx.lifecycle.ViewModel;

import app.flow.MutableStateFlow;
import app.flow.ReadOnlyStateFlow;
import app.flow.StateFlowFactory;
import app.repository.Repository;
import app.state.ScreenState;

public final class ScreenViewModel extends ViewModel {

    public final Repository repository;
    public final MutableStateFlow _state;
    public final ReadOnlyStateFlow stateFlow;

    public ScreenViewModel(Repository api) {

        repository = api;
        // The initial state has all three flags false and a null last field.
        _state = StateFlowFactory.create(new ScreenState(false, false, false, null));
        // A read-only view for observers; writes go through _state.
        stateFlow = new ReadOnlyStateFlow(_state);
    }

}
