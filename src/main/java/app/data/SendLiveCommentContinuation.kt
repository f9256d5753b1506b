/*
 * Sends the request's comment to the request's url through api.postCommentToUrl and returns the
 * result.
 */
package app.data

import com.garreno.persistence.model.SendLiveCommentRequest

suspend fun MediaRepository.sendLiveComment(commentRequest: SendLiveCommentRequest) =
    api.postCommentToUrl(commentRequest.url, commentRequest.comment)
