/*
 * Turns one argument into a LiveData by way of the call kind fixed at construction. Each
 * invocation casts the argument to the type its branch expects. Most branches then wrap a
 * lessonRepository or noteRepository call in that repository's fetchOnEntry. The result is cast to
 * LiveData<Any?>. A call-kind value outside 0–13 falls through to the paging fetch in the else
 * branch.
 */
package app.lessondetail

import androidx.lifecycle.LiveData
import com.garreno.persistence.model.CommentByIDRequest
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.RateLessonRequest
import com.garreno.persistence.model.RequestFileUpload
import com.garreno.persistence.model.SeenRequest
import app.data.AddCommentCoroutine
import app.data.ConditionalFetchCall
import app.data.unlikeComment
import app.data.FetchByStringKeyCoroutine
import app.data.FetchByTwoIntIdsCoroutine
import app.data.FetchWithPageSizeCoroutine
import app.data.GetByIdCall
import app.data.GetSingleCall
import app.data.IdKeyEmptyContinuation
import app.data.PostCommentCall
import app.data.QueryByIdsCall
import app.data.RateLessonCall
import app.data.UpdateCommentCoroutine

/**
 * callType never changes after construction, so an instance always runs the same branch; owner
 * only supplies the repositories each branch reads.
 */
class LessonDetailApiCallDispatcher(
    private val owner: LessonDetailViewModel,
    private val callType: Int
) : (Any?) -> LiveData<Any?> {

    /**
     * The unchecked warning comes from the final cast to LiveData<Any?>. Type arguments are erased
     * at runtime, so that cast checks only that the result is a LiveData.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): LiveData<Any?> {
        return when (callType) {
            0 -> {
                // Each branch's cast throws if the argument is null or of another type than that
                // branch expects, so a caller must pair each callType with its matching request
                // type.
                val r = p0 as PostCommentsRequest
                owner.lessonRepository.fetchOnEntry { owner.lessonRepository.QueryByIdsCall(r.id, r.key, r.last_id) }
            }
            1 -> {
                val comment = p0 as PostComment
                owner.lessonRepository.fetchOnEntry { owner.lessonRepository.PostCommentCall(comment) }
            }
            2 -> {
                val request = p0 as RequestFileUpload
                // Branches 2 and 13 call a repository directly and return its result as is. They
                // bypass fetchOnEntry.
                owner.favoriteRepository.uploadImage(request)
            }
            3 -> {
                val r = p0 as CommentByIDRequest
                // The coroutine object is built and invoked inside the block given to
                // fetchOnEntry, not before the call, so its work starts only when fetchOnEntry
                // runs the block.
                owner.lessonRepository.fetchOnEntry { FetchByTwoIntIdsCoroutine(owner.lessonRepository, r.post_id, r.comment_id)() }
            }
            4 -> {
                val comment = p0 as PostComment
                owner.lessonRepository.fetchOnEntry { UpdateCommentCoroutine(owner.lessonRepository, comment)() }
            }
            5 -> {
                val key = p0 as String
                owner.lessonRepository.fetchOnEntry { FetchByStringKeyCoroutine(owner.lessonRepository, key)() }
            }
            6 -> {
                val id = p0 as Int
                // The Int id is passed on as its decimal text, e.g. 42 becomes "42"; branch 12
                // does the same for GetByIdCall.
                owner.lessonRepository.fetchOnEntry { owner.lessonRepository.ConditionalFetchCall(id.toString()) }
            }
            7 -> {
                val request = p0 as RateLessonRequest
                owner.lessonRepository.fetchOnEntry { owner.lessonRepository.RateLessonCall(request) }
            }
            8 -> {
                val key = p0 as String
                owner.lessonRepository.fetchOnEntry { owner.lessonRepository.GetSingleCall(key) }
            }
            9 -> {
                val comment = p0 as PostComment
                owner.lessonRepository.fetchOnEntry { AddCommentCoroutine(owner.lessonRepository, comment)() }
            }
            10 -> {
                val id = p0 as Int
                // Branches 10 and 11 go through noteRepository instead of lessonRepository, so
                // their results come from that repository's fetchOnEntry.
                owner.noteRepository.fetchOnEntry { IdKeyEmptyContinuation(owner.noteRepository, id) }
            }
            11 -> {
                val id = p0 as Int
                owner.noteRepository.fetchOnEntry { owner.noteRepository.unlikeComment(id) }
            }
            12 -> {
                val id = p0 as Int
                owner.lessonRepository.fetchOnEntry { owner.lessonRepository.GetByIdCall(id.toString()) }
            }
            13 -> {
                val request = p0 as SeenRequest
                owner.lessonRepository.observeSeen(request)
            }
            else -> {
                // Any callType other than 0–13, e.g. 14 or -1, lands here. It takes the same
                // PostCommentsRequest as branch 0 but reads only its id.
                val r = p0 as PostCommentsRequest
                owner.lessonRepository.fetchOnEntry { FetchWithPageSizeCoroutine(owner.lessonRepository, r.id)() }
            }
        } as LiveData<Any?>
    }
}
