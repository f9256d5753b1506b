package app.sync

import androidx.lifecycle.ViewModel
import app.events.ChallengeEvent
import app.network.AppApi
import app.session.UserSession
import app.state.ChallengeState
import challenge.dto.ChallengeDto
import challenge.dto.ChallengeUserDto
import challenge.dto.UiControlsDto
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope

/**
 * The challenge screen's state (ChallengesFragment, ChallengeScreenContent): the selected challenge
 * (the fragment's challengeId), what was loaded for it, and the one-off events it sends. One instance
 * outlives the screen, so returning to the same challenge does not load it again.
 */
class ChallengeViewModel(val session: UserSession, api: AppApi) : ViewModel() {
    /** The challenge id the screen shows; the fragment sets it from its challengeId argument. */
    val tabIndex = MutableStateFlow<Int?>(null)
    val selectedId: MutableStateFlow<Int?> get() = tabIndex
    val isLogged = MutableStateFlow(session.isLogged())
    val state = MutableStateFlow(ChallengeState())
    val actions = Channel<ChallengeEvent>(Channel.BUFFERED)
    /** What app.challenge2.ChallengeScreen reads: the events (its collector), the state, the user's score. */
    val stateFlow get() = actions.receiveAsFlow()
    val challenge: StateFlow<ChallengeState> get() = state
    val points = state.map { it.challenge?.challengeUser?.score }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /** The article (the challenge's rules) shown over the screen, null when closed. */
    val article = MutableStateFlow<String?>(null)
    /** Reads a challenge with its missions and the user's progress. */
    val configA = ChallengeRequest { api.getChallenge(it) }
    /** Signs the user up for a challenge; answers with the user's standing and controls. */
    val configB = ChallengeRequest { api.joinChallenge(it) }

    suspend fun loadChallenges(forceRefresh: Boolean) = SyncValueJob(this, forceRefresh).invoke()
}

/** One challenge call of the view model; [config] makes it. */
class ChallengeRequest(val config: Loader) {
    fun interface Loader {
        suspend fun load(id: String): ChallengeDto
    }
}

/** The challenge with the user's standing and the controls of another answer. */
fun ChallengeDto.withUserAndControls(user: ChallengeUserDto?, controls: UiControlsDto?) =
    copy(challengeUser = user, uiControls = controls)
