/*
 * Declares the backend endpoints as a Retrofit service: each suspend function becomes one HTTP
 * call whose method, path segments, query parameters and JSON body come from its annotations, and
 * callers await it inside a coroutine. Functions returning Response<T> give back the status code,
 * headers and error body with the decoded body, so callers decide what a failure means. Those
 * returning a bare model, such as getLessonOnly, getClipAccess, getChallenge or getMideNexUi,
 * yield just the body and throw on a non-2xx answer. Many endpoints come as a public path and a
 * user path with the same response type, such as timeline, product and search.
 */
package app.network

import certificate.CertificateItem
import com.garreno.app.ui.stories.model.StoryDetailResponse
import com.garreno.persistence.model.AcceptTermsResponse
import com.garreno.persistence.model.ClipAccessResponse
import com.garreno.persistence.model.CommentsPollingData
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.CreatePostRequest
import com.garreno.persistence.model.FeedbackAnswerRequest
import com.garreno.persistence.model.FeedbackDetailResponse
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.Notification
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostsViewRequest
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.RateLessonRequest
import com.garreno.persistence.model.RecoveryPasswordRequest
import com.garreno.persistence.model.RegisterRequest
import com.garreno.persistence.model.ResetPasswordResponse
import com.garreno.persistence.model.SeenRequest
import com.garreno.persistence.model.SelectPollChoiceRequest
import com.garreno.persistence.model.StoriesRequest
import com.garreno.persistence.model.Subscription
import com.garreno.persistence.model.User
import okhttp3.ResponseBody
import paging.PostsPage
import requests.SearchRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import searchresults.SearchResult

/**
 * The app's REST backend (base URL in DependencyDefinition). Paths under app/ are public, paths
 * under app/user/ need the signed-in user's token, which AuthHeaderInterceptor adds. Calls that
 * only change something answer with the raw body; a body-less Any() argument goes out as {}.
 */
interface AppApi {

    // Account

    @POST("app/auth/login")
    suspend fun login(@Body request: LoginRequest): Response<User>

    /**
     * Decodes into a User just as login does, so a new account comes back in the same shape as a
     * signed-in one.
     */
    @POST("app/auth/register")
    suspend fun registerUser(@Body request: RegisterRequest): Response<User>

    /**
     * The answer is a ResetPasswordResponse rather than a User, and the public path means no token
     * is involved.
     */
    @POST("app/auth/password-recovery")
    suspend fun resetPassword(@Body request: RecoveryPasswordRequest): Response<ResetPasswordResponse>

    @GET("app/user")
    suspend fun getUser(): Response<User>

    /**
     * Same path as getUser with PUT instead of GET; the given User becomes the JSON body and the
     * backend's User is decoded from the answer.
     */
    @PUT("app/user")
    suspend fun updateUser(@Body user: User): Response<User>

    @POST("app/user/confirmation")
    suspend fun resendUserConfirmation(@Body user: User): Response<User>

    @HTTP(method = "DELETE", path = "app/user", hasBody = true)
    suspend fun deleteUser(@Body body: Any): Response<ResponseBody>

    /**
     * Unlike the other body-only actions, this one decodes its answer into AcceptTermsResponse
     * instead of returning the raw body.
     */
    @POST("app/user/terms")
    suspend fun acceptTerms(@Body body: Any): Response<AcceptTermsResponse>

    /**
     * A raw ResponseBody holds the connection until it is read or closed, so callers of this and
     * the other raw-body calls need to consume or close it.
     */
    @POST("app/user/facebook-pixel/remove")
    suspend fun removeFacebookPixelFlag(@Body body: Any): Response<ResponseBody>

    /**
     * Public path, so the configs can be fetched before any user is signed in.
     */
    @GET("app/configs")
    suspend fun getConfigs(): Response<Configs>

    @GET
    suspend fun getFromUrl(@Url url: String): Response<ResponseBody>

    /**
     * This and the next user lists decode a JSON array straight into an ArrayList of the model.
     */
    @GET("app/user/subscriptions")
    suspend fun getSubscriptions(): Response<ArrayList<Subscription>>

    @GET("app/user/certificates")
    suspend fun getCertificates(): Response<ArrayList<CertificateItem>>

    @GET("app/user/notifications")
    suspend fun getNotifications(): Response<ArrayList<Notification>>

    /**
     * Carries no ids: the path alone names the operation over the user's notifications.
     */
    @POST("app/user/notifications/read")
    suspend fun markAllNotificationsRead(@Body body: Any): Response<ResponseBody>

    @GET("app/user/notes")
    suspend fun getNotes(): Response<ArrayList<Note>>

    @GET("app/user/purchases")
    suspend fun getPurchases(): Response<ArrayList<Product>>

    // TV casting

    @POST("app/user/tv/connect/{code}/{user_id}")
    suspend fun connectCast(@Path("code") code: String, @Path("user_id") userId: String, @Body body: Any): Response<ResponseBody>

    @POST("app/user/tv/{code}/play")
    suspend fun castPlayVideo(
        @Path("code") code: String?,
        @Query("video_id") videoId: String,
        @Query("user_id") userId: String?,
        @Query("lesson_id") lessonId: String,
        @Query("host") host: String?,
        @Body body: Any
    ): Response<ResponseBody>

    // Home, products and search

    @GET("app/timeline")
    suspend fun getTimeline(): Response<Home>

    @GET("app/user/timeline")
    suspend fun getTimelineAuth(): Response<Home>

    @GET("app/products/{id}")
    suspend fun getProduct(@Path("id") id: String): Response<Product>

    @GET("app/user/products/{id}")
    suspend fun getProductAuth(@Path("id") id: String): Response<Product>

    @POST("app/user/products/{id}/restart")
    suspend fun cleanseProduct(@Path("id") id: String): Response<ResponseBody>

    @POST("app/user/products/{id}/favorite")
    suspend fun favoriteProduct(@Path("id") id: String, @Body body: Any): Response<ResponseBody>

    @HTTP(method = "DELETE", path = "app/user/products/{id}/favorite", hasBody = true)
    suspend fun removeProductFavorite(@Path("id") id: String, @Body body: Any): Response<ResponseBody>

    @GET("app/search")
    suspend fun search(@Query("q") query: String): Response<SearchResult>

    @GET("app/user/search")
    suspend fun searchAuth(@Query("q") query: String): Response<SearchResult>

    /**
     * search and updateSearch share app/search: GET sends the text only as q, POST sends a full
     * SearchRequest; each has a user-path twin.
     */
    @POST("app/search")
    suspend fun updateSearch(@Body request: SearchRequest): Response<SearchResult>

    @POST("app/user/search")
    suspend fun updateSearchAuth(@Body request: SearchRequest): Response<SearchResult>

    // Lessons

    @GET("app/lessons/{id}")
    suspend fun getLessonOnly(@Path("id") id: String): Lesson

    /**
     * Bare Lesson: an error status arrives as an exception, not as a Response the caller can
     * inspect.
     */
    @GET("app/user/lessons/{id}")
    suspend fun getLessonAuth(@Path("id") id: String): Lesson

    /**
     * The same endpoint as getLessonOnly wrapped in Response, so an error status and its body
     * reach the caller instead of throwing.
     */
    @GET("app/lessons/{id}")
    suspend fun getLessonById(@Path("id") id: String): Response<Lesson>

    @GET("app/user/lessons/{id}")
    suspend fun getLessonAuthResponse(@Path("id") id: String): Response<Lesson>

    /**
     * Decoded into the Lesson model as well, not a separate quiz type.
     */
    @GET("app/user/lessons/{id}/ai-quiz")
    suspend fun getAiLessonQuiz(@Path("id") id: String): Response<Lesson>

    @GET("app/user/favorites/lessons")
    suspend fun getFavoriteLessons(): Response<ArrayList<Lesson>>

    @POST("app/user/lessons/{id}/favorite")
    suspend fun favoriteLesson(@Path("id") id: String, @Body body: Any): Response<ResponseBody>

    @DELETE("app/user/lessons/{id}/favorite")
    suspend fun removeLessonFavorite(@Path("id") id: String): Response<ResponseBody>

    @POST("app/user/lessons/seen")
    suspend fun markSeen(@Body request: SeenRequest): Response<ResponseBody>

    /**
     * markSeen carries no id in its path, while this call puts the lesson id there and sends the
     * same SeenRequest body.
     */
    @POST("app/user/lessons/{id}/seen")
    suspend fun markLessonSeenWithResponse(@Path("id") id: String, @Body request: SeenRequest): Response<ResponseBody>

    @POST("app/user/lessons/{id}/rating")
    suspend fun rateLesson(@Path("id") id: String, @Body request: RateLessonRequest): Response<ResponseBody>

    @POST("app/user/lessons/{id}/note")
    suspend fun saveLessonNote(@Path("id") id: String, @Body note: Note): Response<Note>

    /**
     * The token is a path segment, which Retrofit URL-encodes by default, so a slash in it cannot
     * split the path.
     */
    @GET("app/user/feedback/{token}")
    suspend fun getFeedbackDetail(@Path("token") token: String): Response<FeedbackDetailResponse>

    @POST("app/user/feedback/{token}/answer")
    suspend fun postFeedbackAnswer(@Path("token") token: String, @Body request: FeedbackAnswerRequest): Response<ResponseBody>

    // Lesson comments

    @GET("app/lessons/{id}/comments")
    suspend fun getLessonComments(
        @Path("id") lessonId: String,
        @Query("limit") limit: String,
        @Query("offset") offset: String,
        @Query("reply_id") replyId: String?
    ): Response<ArrayList<PostComment>>

    @GET("app/user/lessons/{id}/comments/mine/{user_id}")
    suspend fun getLessonComment(@Path("id") lessonId: String, @Path("user_id") userId: String): Response<PostComment>

    @POST("app/user/lessons/{id}/comments")
    suspend fun createLessonComment(@Path("id") lessonId: String, @Body comment: PostComment): Response<PostComment>

    /**
     * Update is a PUT naming the comment in the path; create above posts to the collection path
     * without a comment id.
     */
    @PUT("app/user/lessons/{id}/comments/{comment_id}")
    suspend fun updateLessonComment(@Path("id") lessonId: String, @Path("comment_id") commentId: String, @Body comment: PostComment): Response<PostComment>

    @HTTP(method = "DELETE", path = "app/user/lessons/{id}/comments/{comment_id}", hasBody = true)
    suspend fun deleteLessonComment(@Path("id") lessonId: String, @Path("comment_id") commentId: String, @Body body: Any): Response<ResponseBody>

    // Community

    @GET("app/community/posts")
    suspend fun getSocialFeed(
        @Query("limit") limit: String,
        @Query("offset") offset: String,
        @Query("tag_id") tagId: String?
    ): Response<PostsPage>

    /**
     * Single post on the public path; the feed above pages with limit and offset and a tag_id that
     * is dropped when null.
     */
    @GET("app/community/posts/{id}")
    suspend fun getPost(@Path("id") id: String): Response<Post>

    @POST("app/user/community/posts")
    suspend fun createPost(@Body request: CreatePostRequest): Response<Post>

    @HTTP(method = "DELETE", path = "app/user/community/posts/{id}", hasBody = true)
    suspend fun deletePost(@Path("id") id: String, @Body body: Any): Response<ResponseBody>

    /**
     * Like and unlike are two endpoints rather than one toggle, so the caller chooses which state
     * to ask for; comments follow the same pattern.
     */
    @POST("app/user/community/posts/{id}/like")
    suspend fun likePost(@Path("id") id: String, @Body body: Any): Response<ResponseBody>

    @POST("app/user/community/posts/{id}/unlike")
    suspend fun unlikePost(@Path("id") id: String, @Body body: Any): Response<ResponseBody>

    @POST("app/user/community/posts/{id}/report")
    suspend fun reportPost(@Path("id") id: String, @Body body: Any): Response<ResponseBody>

    /**
     * One post per call here; markPostsViewed below sends several in a single PostsViewRequest.
     */
    @POST("app/user/community/posts/{id}/view")
    suspend fun markPostViewed(@Path("id") id: String, @Body body: Any): Response<ResponseBody>

    @POST("app/user/community/posts/views")
    suspend fun markPostsViewed(@Body request: PostsViewRequest): Response<ResponseBody>

    /**
     * On the public path, so the share count can be raised without a token.
     */
    @POST("app/community/posts/{id}/share")
    suspend fun incrementShareCount(@Path("id") id: String, @Body body: Any): Response<ResponseBody>

    @POST("app/user/community/posts/{id}/poll")
    suspend fun votePoll(@Path("id") id: String, @Body request: SelectPollChoiceRequest): Response<Post>

    /**
     * Unlike getLessonComments this takes no offset; a null comment_tag_id or reply_id is left out
     * of the query.
     */
    @GET("app/community/posts/{id}/comments")
    suspend fun getPostComments(
        @Path("id") post_id: String,
        @Query("limit") limit: String,
        @Query("comment_tag_id") comment_tag_id: String?,
        @Query("reply_id") reply_id: String?
    ): Response<ArrayList<PostComment>>

    @GET("app/community/posts/{id}/comments/{comment_id}")
    suspend fun getPostComment(@Path("id") postId: String, @Path("comment_id") commentId: String): Response<PostComment>

    @POST("app/user/community/posts/{id}/comments")
    suspend fun createComment(@Path("id") postId: String, @Body comment: PostComment): Response<PostComment>

    @PUT("app/user/community/posts/{id}/comments/{comment_id}")
    suspend fun updateComment(@Path("id") postId: String, @Path("comment_id") commentId: String, @Body comment: PostComment): Response<PostComment>

    @HTTP(method = "DELETE", path = "app/user/community/posts/{id}/comments/{comment_id}", hasBody = true)
    suspend fun deletePostComment(@Path("id") postId: String, @Path("comment_id") commentId: String, @Body body: Any): Response<ResponseBody>

    @POST("app/user/community/comments/{id}/like")
    suspend fun likeComment(@Path("id") id: String, @Body body: Any): Response<ResponseBody>

    @POST("app/user/community/comments/{id}/unlike")
    suspend fun unlikeComment(@Path("id") id: String, @Body body: Any): Response<ResponseBody>

    /** The post's polling_post_url. */
    @GET
    suspend fun getCommentsPolling(@Url url: String): Response<CommentsPollingData>

    /** The post's polling_post_url. */
    @POST
    suspend fun postCommentToUrl(@Url url: String, @Body comment: PostComment): Response<PostComment>

    @POST("app/user/community/posts/{id}/comments/hide")
    suspend fun hideComments(@Path("id") postId: String, @Body request: LiveCommentsVisibilityRequest): Response<ResponseBody>

    @POST("app/user/community/posts/{id}/comments/show")
    suspend fun showComments(@Path("id") postId: String, @Body request: LiveCommentsVisibilityRequest): Response<ResponseBody>

    @GET("app/community/tags")
    suspend fun getCommunityTags(): Response<ArrayList<CommunityTag>>

    @GET("app/user/community/tags")
    suspend fun getUsableCommunityTags(): Response<ArrayList<CommunityTag>>

    @GET("app/community/stories/{id}")
    suspend fun getStoryDetails(@Path("id") id: String): Response<StoryDetailResponse>

    @POST("app/user/community/stories")
    suspend fun createStory(@Body request: StoriesRequest): Response<ResponseBody>

    /**
     * Bare model: any non-2xx answer surfaces as an exception rather than a Response.
     */
    @GET("app/user/clips/{id}/access")
    suspend fun getClipAccess(@Path("id") id: String): ClipAccessResponse

    // challenges
    @GET("app/challenges/{id}")
    suspend fun getChallenge(@Path("id") id: String): challenge.dto.ChallengeDto

    /**
     * POST without a body, answered with the challenge itself; like getChallenge it throws on an
     * error status.
     */
    @POST("app/user/challenges/{id}/inscription")
    suspend fun joinChallenge(@Path("id") id: String): challenge.dto.ChallengeDto

    // stories
    @POST("app/user/community/stories/seen")
    suspend fun markStoriesSeen(@Body request: br.com.alvebex.core.domain.stories.SeenStoryRequest): Response<ResponseBody>

    // AI
    @POST("app/user/lessons/{id}/ai-chat")
    suspend fun sendAiChatMessage(@Path("id") id: String, @Body body: Any): Response<com.garreno.persistence.model.ChatAiMessageResponse>

    // server-driven screens (MideNex): the full {base}sdui?url=... address
    @GET
    suspend fun getMideNexUi(@retrofit2.http.Url url: String): br.com.alvebex.midenex.data.remote.dto.MideNexUIResponse
}
