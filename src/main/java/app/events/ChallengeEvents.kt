package app.events

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import br.com.alvebex.core.domain.model.Action

/** One-off events of the challenge screen (app.sync.ChallengeViewModel.actions). */
sealed interface ChallengeEvent

/** Carry out a server-driven action (ActionNavigator). */
data class ActionRequest(val action: Action) : ChallengeEvent

/** A message shown on a coloured bar once the request went through. */
data class ShowLoading(@StringRes val message: Int, @ColorRes val color: Int) : ChallengeEvent

/** A message shown on a coloured bar when the request failed. */
data class ShowError(@StringRes val message: Int, @ColorRes val color: Int) : ChallengeEvent
