/*
 * Runs as a background job that turns a chosen video into a 720x1280 story clip, uploads it and
 * registers it with the backend. doWork first promotes itself to the foreground and copies the
 * input URI to a private file. It then probes the first stream for size and rotation and
 * re-encodes with ffmpeg, either scaling directly or centring a fitted copy over a blurred
 * full-frame copy. The result is copied again, uploaded under a key built from the client name and
 * a random UUID, and then passed to createStory.
 */
package com.garreno.app.ui.stories

import timber.log.Timber
import app.session.UserSession
import app.network.AppApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.amplifyframework.kotlin.core.Amplify
import com.amplifyframework.storage.StoragePath
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFprobeKit
import com.garreno.app.R
import com.garreno.persistence.model.StoriesRequest
import java.io.File
import java.util.Date
import java.util.LinkedList
import java.util.UUID
import kotlin.math.absoluteValue
import kotlin.random.Random
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.util3.AppUtils
import app.challenge.ChallengeUtils

class StoriesVideoWorker(
    private val appContext: Context,
    workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams), KoinComponent {

    private val channelId = "app.STORIES_CHANNEL_ID"

    /**
     * Drawn once per worker instance, so every ForegroundInfo this worker builds refers to the
     * same notification.
     */
    private val notificationId: Int = Random(System.currentTimeMillis()).nextInt()

    private val userSession: UserSession by inject()

    override suspend fun doWork(): Result {
        // Promotion happens before any copying or encoding, so the long ffmpeg run and the upload
        // both execute as foreground work.
        setForegroundIfNeeded()

        val videoPath = inputData.getString("video_uri_input")
            ?: return Result.failure()

        val flip = inputData.getBoolean("video_flip_input", false)
        val isTrimmed = inputData.getBoolean("video_is_trimmed", false)
        // When the caller omits these keys, the defaults are 24 and -1; createStory still sends -1
        // as a tag.
        val duration = inputData.getInt("duration", 24)
        val tagId= inputData.getInt("tag_id", -1)

        val uri = videoPath.toUri()
        // All later steps read from this private copy; if the copy returns null, the job fails
        // before any processing.
        val fileToUpload = AppUtils.copyUriToFile(appContext, uri)
            ?: return Result.failure()

        if(isTrimmed){
            // Only a trimmed source is removed, using the URI's path as a plain file path; an
            // untrimmed source stays where it was.
            File(videoPath.toUri().path.toString()).delete()
        }

        val output = appContext.filesDir.toString() + "/processed_${System.currentTimeMillis()}.mp4"

        // ffprobe of the copy (FFprobeKit runs it synchronously and parses its JSON output).
        val mediaInformationSession = FFprobeKit.getMediaInformationFromCommandArguments(
            arrayOf(
                "-v",
                "error",
                "-hide_banner",
                "-print_format",
                "json",
                "-show_format",
                "-show_streams",
                "-show_chapters",
                "-i",
                fileToUpload.absolutePath,
            )
        )

        // The size is read from streams[0] only, and is null when the key is absent.
        val videoWidth = mediaInformationSession.mediaInformation!!.streams[0].allProperties.takeIf {
            it.has("width")
        }?.run {
            optLong("width")
        }

        val videoHeight = mediaInformationSession.mediaInformation!!.streams[0].allProperties.takeIf {
            it.has("height")
        }?.run {
            optLong("height")
        }

        var rotation = 0

        // This reads the first side_data entry that has a rotation key. If side_data_list is
        // missing, getJSONArray throws, the catch swallows it, and rotation stays 0.
        try {
            rotation = mediaInformationSession.mediaInformation!!.streams[0].allProperties.getJSONArray("side_data_list")
                .let { sideDataList ->
                    (0 until sideDataList.length())
                        .map { sideDataList.get(it) as JSONObject }
                        .firstOrNull { it.has("rotation") }
                }
                ?.getInt("rotation") ?: 0
        }catch (e: Exception){
            e.printStackTrace()
        }

        // needsBlur is false only for a ±90 rotation with a stored ratio of exactly 16:9. For
        // example, 1920x1080 at rotation 90 gives 1920f/1080f, which equals 16f/9f, so the clip is
        // just rescaled. Any other shape takes the blur path.
        val needsBlur = !(rotation.absoluteValue == 90 && (videoWidth!!.toFloat() / videoHeight!!.toFloat() == 16F / 9F))

        // hflip runs before split, so both layers are mirrored. The copy is stretched to fill
        // 720x1280 and blurred, the original is shrunk to fit inside keeping its aspect, and
        // overlay centres it.
        val command = if (needsBlur) {
            "-i ${fileToUpload.absolutePath} -vf ${if (flip) "\"[in] hflip [flipped]; [flipped] split[original][copy]; " else "\"split[original][copy];"}" +
                    " [copy] fps=30,scale=720:1280,setsar=1, gblur=sigma=120 [blurred]; " +
                    "[original] fps=30,scale=720:1280:force_original_aspect_ratio=decrease [scaled];" +
                    "[blurred][scaled]overlay=(main_w-overlay_w)/2:(main_h-overlay_h)/2,fps=30\" -c:v libx264 -preset superfast -crf 23 $output"
        } else {
            "-i ${fileToUpload.absolutePath} -vf ${if (flip) "\"[in] hflip [copy]; [copy] " else "\"[in] "}" +
                    "fps=30,scale=720:1280\" -c:v libx264 -preset superfast -crf 23 $output"
        }

        if (Timber.treeCount > 0){ Timber.d("ffmpeg %s", command) }
        // execute blocks until ffmpeg finishes, so the output file is complete by the time the
        // return code is read.
        val session = FFmpegKit.execute(command)
        when {
            // A null or nonzero code counts as failure. Code 255 is only logged differently, and
            // both branches remove the input copy and the partial output.
            session.returnCode == null || session.returnCode!!.value != 0-> {
                if (session.returnCode != null && session.returnCode!!.value == 255) {
                    if (Timber.treeCount > 0){ Timber.d("ffmpeg cancelled") }
                } else {
                    if (Timber.treeCount > 0){
                        session.toString()
                        Timber.d("ffmpeg failed: %s", session)
                    }
                }
                fileToUpload.delete()
                File(output).delete()
                return Result.failure()
            }
            else -> {
                if (Timber.treeCount > 0){ Timber.d("ffmpeg done: %s", output) }
                fileToUpload.delete()
            }
        }

        if (Timber.treeCount > 0){ Timber.d("uploading story video") }
        val uuid = UUID.randomUUID().toString()
        val config = userSession.getConfigs()
        val newKey = ChallengeUtils.buildStoragePath("public/videos/${config?.clientname}/", uuid, ".mp4")

        // The encoded file is copied once more, and also deletes the original output whether or
        // not that copy succeeded.
        val outputFile = AppUtils.copyUriToFile(appContext, Uri.fromFile(File(output)))
            .also { File(output).delete() }
            ?: return Result.failure()

        val isUploaded = uploadVideo(outputFile, newKey)

        // uploadVideo already deletes the file on success, so the delete in the else branch only
        // acts if that inner delete threw.
        if(!isUploaded) {
            outputFile.delete()
            return Result.failure()
        }else{
            outputFile.delete()
        }

        // The story is registered only after a successful upload, with the storage key sent as the
        // video file name.
        if(!createStory(newKey, uuid, duration, tagId)) return Result.failure()

        return Result.success()
    }

    /**
     * On API Q and above, the notification is tagged as a data sync foreground service; older
     * versions pass 0 as the type.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannelIfNeeded()
        }

        val notification =
            NotificationCompat.Builder(appContext, channelId).apply {
                setSmallIcon(android.R.drawable.stat_sys_upload)
                setContentTitle(appContext.getString(R.string.stories_creation_title))
                setContentText(appContext.getString(R.string.stories_creation_text))
            }.build()

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                notificationId,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(notificationId, notification, 0)
        }
    }

    /**
     * result() suspends until the upload completes and throws if it failed. Any exception, from
     * the upload or from deleting the file afterwards, yields false.
     */
    suspend fun uploadVideo(file: File, key: String): Boolean {
        if (Timber.treeCount > 0){ Timber.d("upload %s", key) }

        val item = Amplify.Storage.uploadFile(
            StoragePath.fromString(key),
            file
        )
        return try {
            item.result()
            try {
                file.delete()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()

            false
        }
    }

    suspend fun setForegroundIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannelIfNeeded()
        }
        val foregroundInfo = getForegroundInfo()
        setForeground(foregroundInfo)
    }

    /**
     * The channel is created only if none exists under channelId; an existing channel is left
     * unchanged.
     */
    fun createChannelIfNeeded() {
        val notificationManager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.getNotificationChannel(channelId) == null) {
            val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW)
            channel.lightColor = Color.MAGENTA
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            notificationManager.createNotificationChannel(channel)
        }
    }

    suspend fun createStory(path: String, uuid: String, duration: Int, tagId: Int): Boolean {
        // The API client is resolved through Koin on each call, not held as a field.
        val appApi: AppApi by inject()
        if (Timber.treeCount > 0){ Timber.d("creating story %s", path) }

        val response = appApi.createStory(
            StoriesRequest(
                videofilename = path,
                mediatype = "VIDEO",
                uuid = uuid,
                duration = duration,
                tagIds = arrayListOf(tagId),
            )
        )

        // Success follows the HTTP response status. On failure, only the status code is logged and
        // false makes doWork fail the job.
        if (response.isSuccessful) {
            if (Timber.treeCount > 0){ Timber.d("story created") }
            return true
        } else {
            if (Timber.treeCount > 0){
                response.code()
                Timber.d("story not created: %d", response.code())
            }
            return false
        }
    }
}
