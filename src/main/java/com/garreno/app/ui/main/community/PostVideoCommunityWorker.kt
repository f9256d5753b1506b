/*
 * Uploads a user-chosen video to Amplify storage and then registers it as a community post through
 * the app API, as a WorkManager coroutine job promoted to a foreground service with an upload
 * notification. doWork sets the order: promote to foreground, read the input data, copy the URI
 * into a local file, upload it under a key built from the configs' client name and a random UUID,
 * delete the local copy, then call createPost with that same key. A missing string input, a failed
 * copy, a failed upload or an unsuccessful API response ends the job with failure.
 */
package com.garreno.app.ui.main.community

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import channels.NotificationChannelSetup
import com.amplifyframework.kotlin.core.Amplify
import com.amplifyframework.storage.StoragePath
import com.garreno.app.R
import com.garreno.persistence.model.CreatePostRequest
import component.ForegroundInfoProvider
import app.util3.AppUtils
import java.io.File
import java.util.UUID
import logging.Logger2
import app.network.AppApi
import notifications.NotificationChannelFactory
import registry.ServiceRegistry
import repository.ConfigsRepository
import services.ServiceRegistries
import strings.ChallengeUtils
import app.support.ViewHelpers
import text.CommandBuilder

class PostVideoCommunityWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), ForegroundInfoProvider {
    /**
     * Resolved from the registry on first read, which happens in doWork; synchronized so that
     * concurrent first reads share one lookup.
     */
    val serviceLazy: Lazy<ConfigsRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRegistry().get(ConfigsRepository::class)
    }
    /**
     * A notification id for this instance, seeded from the clock; every ForegroundInfo this worker
     * builds reuses it, so later calls update the same notification.
     */
    val notificationId: Int = ViewHelpers.createXorShiftRandom(System.currentTimeMillis()).nextInt()
    val channelId = "app.POST_CHANNEL_ID"

    override fun getRegistry(): ServiceRegistry {
        return ServiceRegistries.current()
    }

    /**
     * getNotificationChannel and createNotificationChannel need API 26, which is why both callers
     * guard on SDK_INT >= 26. The channel is built only when none exists under channelId, so
     * repeated calls create nothing new.
     */
    fun ensureNotificationChannel() {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannelSetup.prepare()
            val channel = NotificationChannelFactory.create(channelId)
            NotificationChannelFactory.configure(channel)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * The post's file field receives the storage key, not a device URI. The method returns true
     * only when the response reports success, and false for any other status.
     */
    suspend fun createPost(
        videoURI: String,
        videoDesc: String,
        videoTag: String,
        videoFixed: Boolean,
        videoAnonymous: Boolean,
        videoOrientation: Boolean
    ): Boolean {
        // This is a local lazy delegate, so the registry lookup runs when createPost is called
        // further down.
        val appApi: AppApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getRegistry().get(AppApi::class)
        }
        if (Logger2.treeCount() > 0) {
            Logger2.trace()
        }
        val createPostRequest = CreatePostRequest(
            post_type = "VIDEO",
            fitxer = videoURI,
            orientation = videoOrientation,
            description = videoDesc,
            tag = videoTag,
            fixed = videoFixed,
            anonymous = videoAnonymous
        )
        val createPost = appApi.createPost(createPostRequest)
        if (createPost.isSuccessful) {
            if (Logger2.treeCount() > 0) {
                Logger2.trace()
            }
            return true
        }
        if (Logger2.treeCount() > 0) {
            createPost.code()
            Logger2.trace()
        }
        return false
    }

    /**
     * On API 29+ the three-argument form passes a foreground service type; older versions pass 0.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= 26) {
            ensureNotificationChannel()
        }
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(android.R.drawable.stat_sys_upload)
        builder.setContentText(context.getString(R.string.upload_description))
        builder.setContentTitle(context.getString(R.string.upload_title))
        val notification = builder.build()
        if (Build.VERSION.SDK_INT >= 29) {
            // 1 = data sync foreground service type
            return ForegroundInfo(notificationId, notification, 1)
        }
        return ForegroundInfo(notificationId, notification, 0)
    }

    /**
     * This must run before the long upload so WorkManager keeps the job in a foreground service
     * while it works.
     */
    suspend fun promoteToForeground() {
        if (Build.VERSION.SDK_INT >= 26) {
            ensureNotificationChannel()
        }
        setForeground(getForegroundInfo())
    }

    /**
     * operation.result() suspends until the upload ends. An exception returns false and leaves the
     * file in place for the caller to delete. True is returned whenever delete does not throw,
     * whatever delete reports.
     */
    suspend fun uploadAndDeleteVideo(videoFile: File, fileKey: String): Boolean {
        if (Logger2.treeCount() > 0) {
            Logger2.trace()
        }
        val operation = Amplify.Storage.uploadFile(
            StoragePath.fromString(fileKey),
            videoFile)
        try {
            operation.result()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        try {
            videoFile.delete()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override suspend fun doWork(): ListenableWorker.Result {
        promoteToForeground()
        val inputData = inputData
        // The three strings are required, and a missing one fails the job before anything is
        // copied. The booleans default to false.
        val videoURIString = inputData.getString("video_uri_input")
            ?: return ListenableWorker.Result.failure()
        val videoDesc = inputData.getString("video_desc_input")
            ?: return ListenableWorker.Result.failure()
        val videoTag = inputData.getString("video_tag_input")
            ?: return ListenableWorker.Result.failure()
        val videoOrientation = inputData.getBoolean("video_orientation_input", false)
        val videoFixed = inputData.getBoolean("video_fixed_input", false)
        val videoAnonymous = inputData.getBoolean("video_anonymous_input", false)
        val isTrimmed = inputData.getBoolean("video_is_trimmed", false)
        val videoUri = Uri.parse(videoURIString)
        // A null copy means the video is unreadable, so the job fails before anything is uploaded.
        val file = AppUtils.copyUriToFile(
            context,
            videoUri
        ) ?: return ListenableWorker.Result.failure()
        // For trimmed input, the file at the URI's path is removed once its contents live in the
        // local copy.
        if (isTrimmed) {
            File(videoUri.path.toString()).delete()
        }
        val randomUUID = UUID.randomUUID().toString()
        val configs = serviceLazy.value.getConfigs()
        // The prefix takes the client name from configs. The key then joins it with the UUID and
        // the .mp4 suffix, and the same key is later sent as the post's file.
        val join = CommandBuilder.join("public/", configs?.clientname, "/post_video/")
        val buildKey = ChallengeUtils.buildKey(join, randomUUID, ".mp4")
        val uploadAndDeleteVideo = uploadAndDeleteVideo(file, buildKey)
        // uploadAndDeleteVideo deletes the file only on success, so the failure path removes the
        // local copy here.
        if (!uploadAndDeleteVideo) {
            file.delete()
            return ListenableWorker.Result.failure()
        }
        // After a successful upload the file is already gone, and File.delete on a missing file
        // just returns false.
        file.delete()
        val createPost = createPost(buildKey, videoDesc, videoTag, videoFixed, videoAnonymous, videoOrientation)
        // Failure at this point comes after the upload, so the object stays in storage under
        // buildKey.
        if (!createPost) {
            return ListenableWorker.Result.failure()
        }
        return ListenableWorker.Result.success()
    }
}
