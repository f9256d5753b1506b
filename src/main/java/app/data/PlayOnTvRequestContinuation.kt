/*
 * Starts TV playback through castPlayVideo: key, user id and host go as given, video and lesson
 * ids as text, and a new Any instance last.
 */
package app.data

import com.garreno.persistence.model.RequestPlayOnTV

suspend fun PlayOnTvRequestContinuation(repository: RemoteSource, request: RequestPlayOnTV) =
    repository.api.castPlayVideo(request.key, request.video_id.toString(), request.user_id, request.lesson_id.toString(), request.host, Any())
