package app.lessondetail

import com.garreno.persistence.model.CommentByIDRequest
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.RateLessonRequest
import com.garreno.persistence.model.RequestFileUpload
import com.garreno.persistence.model.SeenRequest
import app.data.AddCommentCoroutine
import app.data.ConditionalFetchCall
import app.data.FetchByIdContinuation2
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
import requests.RequestLauncher

/**
 * One function object per call kind. callType picks the repository call that invoke runs. p0 must
 * be the exact type its branch casts to. A wrong type, or null for the Int branches, fails the
 * cast.
 */
class LessonDetailApiCallDispatcher(
    private val owner: LessonDetailViewModel,
    private val callType: Int
) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        return when (callType) {
            0 -> {
                // The full request is used here: id, key and last_id. The else branch keeps only
                // r.id.
                val r = p0 as PostCommentsRequest
                RequestLauncher.launchCoroutine(owner.lessonRepository, QueryByIdsCall(owner.lessonRepository, r.id, r.key, r.last_id, null))
            }
            1 -> {
                val comment = p0 as PostComment
                RequestLauncher.launchCoroutine(owner.lessonRepository, PostCommentCall(owner.lessonRepository, comment, null))
            }
            2 -> {
                val request = p0 as RequestFileUpload
                // Branches 2 and 13 call a repository directly and return its result as is. They
                // bypass RequestLauncher.
                owner.favoriteRepository.uploadImage(request)
            }
            3 -> {
                val r = p0 as CommentByIDRequest
                RequestLauncher.launchCoroutine(owner.lessonRepository, FetchByTwoIntIdsCoroutine(owner.lessonRepository, r.post_id, r.comment_id, null))
            }
            4 -> {
                val comment = p0 as PostComment
                RequestLauncher.launchCoroutine(owner.lessonRepository, UpdateCommentCoroutine(owner.lessonRepository, comment, null))
            }
            5 -> {
                val key = p0 as String
                RequestLauncher.launchCoroutine(owner.lessonRepository, FetchByStringKeyCoroutine(owner.lessonRepository, key, null))
            }
            // Branches 6 and 12 turn the Int id into a String before the call. Branches 10 and 11
            // pass the Int to noteRepository unchanged.
            6 -> {
                val id = p0 as Int
                RequestLauncher.launchCoroutine(owner.lessonRepository, ConditionalFetchCall(owner.lessonRepository, id.toString(), null))
            }
            7 -> {
                val request = p0 as RateLessonRequest
                RequestLauncher.launchCoroutine(owner.lessonRepository, RateLessonCall(owner.lessonRepository, request, null))
            }
            8 -> {
                val key = p0 as String
                RequestLauncher.launchCoroutine(owner.lessonRepository, GetSingleCall(owner.lessonRepository, key, null))
            }
            9 -> {
                val comment = p0 as PostComment
                RequestLauncher.launchCoroutine(owner.lessonRepository, AddCommentCoroutine(owner.lessonRepository, comment, null))
            }
            10 -> {
                val id = p0 as Int
                // Only branches 10 and 11 use noteRepository. All other launched calls run on
                // lessonRepository.
                RequestLauncher.launchCoroutine(owner.noteRepository, IdKeyEmptyContinuation(owner.noteRepository, id, null))
            }
            11 -> {
                val id = p0 as Int
                RequestLauncher.launchCoroutine(owner.noteRepository, FetchByIdContinuation2(owner.noteRepository, id, null))
            }
            12 -> {
                val id = p0 as Int
                RequestLauncher.launchCoroutine(owner.lessonRepository, GetByIdCall(owner.lessonRepository, id.toString(), null))
            }
            13 -> {
                val request = p0 as SeenRequest
                owner.lessonRepository.observeSeen(request)
            }
            else -> {
                // Any callType outside 0..13 lands here. It also expects a PostCommentsRequest.
                val r = p0 as PostCommentsRequest
                RequestLauncher.launchCoroutine(owner.lessonRepository, FetchWithPageSizeCoroutine(owner.lessonRepository, r.id, null))
            }
        }
    }
}
