/*
 * View model holding a repository and a screen state stream. A mutable flow starts from a
 * ScreenState of three false values and null, and only a read-only view of it is exposed to
 * observers.
 */
package app.gamification3;

import androidx.lifecycle.ViewModel;

import app.repository.Repository;
import app.state.ScreenState;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ScreenViewModel extends ViewModel {

    public final Repository repository;
    public final MutableStateFlow _state;
    public final StateFlow stateFlow;

    public ScreenViewModel(Repository api) {

        repository = api;
        _state = StateFlowKt.MutableStateFlow(new ScreenState(false, false, false, null));
        stateFlow = FlowKt.asStateFlow(_state);
    }

}
