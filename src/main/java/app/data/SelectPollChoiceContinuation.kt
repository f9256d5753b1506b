/*
 * Votes in a poll by sending the pair's first value as text and wrapping its second value in a
 * SelectPollChoiceRequest.
 */
package app.data

import com.garreno.persistence.model.SelectPollChoiceRequest

suspend fun SelectPollChoiceContinuation(repository: MediaRepository, choice: Pair<Int, Int>) =
    repository.api.votePoll(choice.first.toString(), SelectPollChoiceRequest(choice.second))
