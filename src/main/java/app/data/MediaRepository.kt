package app.data

import androidx.lifecycle.LiveData
import app.coroutines.CoroutineLauncher
import app.network.AppApi

/**
 * Community calls: posts, comments, tags, stories and live comments.
 */
class MediaRepository(val api: AppApi) : CoroutineLauncher() {

    /** Loads one post; the LiveData goes LOADING, then SUCCESS with the Post or ERROR. */
    fun loadPost(id: Int): LiveData<Any?> = e({ getPost(id) })

    fun findById(id: Int): LiveData<Any?> = loadPost(id)

    fun getById(id: Int): LiveData<Any?> = loadPost(id)
}
