/*
 * Passes the request unchanged to the api's createPost and returns its result.
 */
package app.data

import com.garreno.persistence.model.CreatePostRequest
import app.data.MediaRepository

suspend fun MediaRepository.CreatePostCall(req: CreatePostRequest): Any? {
    return api.createPost(req)
}
