/*
 * Function object that maps one argument to the LiveData result of a CommunityViewModel repository
 * call, with the call chosen by kind. Kind 0 reads by id straight from the repository. Every other
 * kind hands the repository and a lambda to CoroutineLauncher.launch with null and 6, then returns
 * its result. Kinds that take an id first pass the nullable Int through CommandText.requireInt
 * together with the repository.
 */
package app.community

import androidx.lifecycle.LiveData
import app.data.CommunityPostsContinuation
import app.data.CommunityPostsPageContinuation
import app.data.deletePost
import app.data.getCommunityTags
import app.data.FetchItemByIntIdCoroutine
import app.data.IdContinuation
import app.data.IdKeyObjectContinuation
import app.data.IdKeyRefContinuation
import app.data.incrementShareCount
import app.data.SelectPollChoiceContinuation
import com.garreno.persistence.model.CommunityRequest
import app.coroutines.CoroutineLauncher
import helpers.CommandText

class RepositoryInvoker(
    val viewModel: CommunityViewModel,
    val kind: Int,
) : (Any?) -> LiveData<Any?> {

    override fun invoke(arg: Any?): LiveData<Any?> {
        return when (kind) {
            0 -> {
                // arg must be a non-null Int here; a null or any other type fails the cast.
                viewModel.repository.findById(arg as Int)
            }
            1 -> {
                val r = viewModel.repository
                val pair = arg as Pair<*, *>
                // The pair is cast unchecked to Pair<Int, Int>, so its element types are not
                // checked at this point.
                CoroutineLauncher.launch(r, { SelectPollChoiceContinuation(r, pair as Pair<Int, Int>) }, null, 6)
            }
            2 -> {
                val r = viewModel.repository
                val id = CommandText.requireInt(arg as Int?, r)
                CoroutineLauncher.launch(r, { r.deletePost(id) }, null, 6)
            }
            3 -> {
                val r = viewModel.repository
                val request = arg as CommunityRequest
                // Kinds 3 and 5 both take a CommunityRequest and differ only in the continuation
                // they build.
                CoroutineLauncher.launch(r, { CommunityPostsContinuation(r, request) }, null, 6)
            }
            4 -> {
                val r = viewModel.repository
                // arg is ignored when loading the tag list.
                CoroutineLauncher.launch(r, { r.getCommunityTags() }, null, 6)
            }
            5 -> {
                val r = viewModel.repository
                val request = arg as CommunityRequest
                CoroutineLauncher.launch(r, { CommunityPostsPageContinuation(r, request) }, null, 6)
            }
            6 -> {
                val r = viewModel.repository
                val id = CommandText.requireInt(arg as Int?, r)
                // The coroutine object is built and called at once inside the lambda, while the
                // continuation kinds only construct theirs.
                CoroutineLauncher.launch(r, { FetchItemByIntIdCoroutine(r, id)() }, null, 6)
            }
            7 -> {
                val r = viewModel.repository
                val id = CommandText.requireInt(arg as Int?, r)
                CoroutineLauncher.launch(r, { IdContinuation(r, id) }, null, 6)
            }
            8 -> {
                val r = viewModel.repository
                val id = CommandText.requireInt(arg as Int?, r)
                CoroutineLauncher.launch(r, { IdKeyObjectContinuation(r, id) }, null, 6)
            }
            9 -> {
                val r = viewModel.repository
                val id = CommandText.requireInt(arg as Int?, r)
                CoroutineLauncher.launch(r, { IdKeyRefContinuation(r, id) }, null, 6)
            }
            else -> {
                val r = viewModel.repository
                val id = CommandText.requireInt(arg as Int?, r)
                // Every kind not matched above, including 10 and negative values, increments the
                // share count.
                CoroutineLauncher.launch(r, { r.incrementShareCount(id) }, null, 6)
            }
        }
    }
}
