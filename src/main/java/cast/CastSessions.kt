package cast

import android.content.Context
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.cast.framework.CastContext
import android.net.Uri
import org.json.JSONObject

/** Whether a Cast session is connected. */
fun CastContext.isCastConnected(): Boolean = sessionManager.currentCastSession?.isConnected == true

/** Ends the current Cast session and stops playback on the receiver. */
fun CastContext.stopCasting() {
    sessionManager.endCurrentSession(true)
}

/**
 * Plays the lesson's video (else the post's) on the connected receiver. The receiver gets the
 * video id and host and, in customData, what is playing ("currentMediaType" lesson/post,
 * "contentId") and the user's token to fetch the stream.
 */
fun CastContext.loadMedia(context: Context, lesson: Lesson?, post: Post?, token: String?): CastLoadResult {
    val client = sessionManager.currentCastSession?.remoteMediaClient ?: return CastLoadResult.NO_SESSION
    val videoId = lesson?.video_id ?: post?.video_id ?: return CastLoadResult.NO_MEDIA
    val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
        putString(MediaMetadata.KEY_TITLE, lesson?.name ?: post?.call_to_action_title ?: context.applicationInfo.loadLabel(context.packageManager).toString())
        (lesson?.thumb ?: post?.thumb)?.let { addImage(WebImage(Uri.parse(it))) }
    }
    val customData = JSONObject().apply {
        put("currentMediaType", if (lesson != null) "lesson" else "post")
        put("contentId", lesson?.id ?: post?.id)
        put("video_id", videoId)
        put("video_host", lesson?.videoHost ?: post?.video_host)
        put("token", token)
    }
    val mediaInfo = MediaInfo.Builder(videoId)
        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        .setMetadata(metadata)
        .setCustomData(customData)
        .build()
    return try {
        client.load(MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(true).build())
        CastLoadResult.SUCCESS
    } catch (e: Exception) {
        e.printStackTrace()
        CastLoadResult.ERROR
    }
}
