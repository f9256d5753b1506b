/*
 * Runs a background upload of one image story: the worker promotes itself to a foreground job with
 * an upload notification, copies the content URI to a local file, and uploads it to Amplify
 * storage under public/images/<clientName>/<uuid>.<ext>. It then sends the same path and UUID,
 * with the duration and tag, to the story API. Every failure (missing URI, failed copy, failed
 * upload, rejected request) ends as Result.failure(), and the steps run in order.
 */
package com.garreno.app.ui.stories

import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import android.app.Notification
import android.app.NotificationChannel
import android.graphics.Color
import androidx.core.app.NotificationCompat
import app.network.AppApi
import app.session.UserSession
import com.amplifyframework.kotlin.core.Amplify
import com.amplifyframework.storage.StoragePath
import com.garreno.app.R
import com.garreno.persistence.model.StoriesRequest
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext
import files.copyUriToFile
import files.getFileExtension
import timber.log.Timber
import java.io.File
import java.util.UUID
import kotlin.random.Random

class StoriesImageWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    private val channelId = "app.STORIES_CHANNEL_ID"
    /**
     * Seeded per instance, so separate uploads most likely post separate notifications instead of
     * replacing one another.
     */
    private val notificationId = Random(System.currentTimeMillis()).nextInt()

    // Lazy dependency
    private val userSession by lazy { get<UserSession>() }

    /**
     * Resolves get() calls from the globally started Koin container rather than a scoped one.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override suspend fun doWork(): Result {
        // Called before any slow I/O so the job runs as a foreground service for the whole copy
        // and upload.
        promoteToForeground()

        val fileUriString = inputData.getString("file_uri_input")
            ?: return Result.failure()
        // Missing extras fall back to 24 for duration and -1 for the tag, and -1 is still sent as
        // the single tag in the request.
        val duration = inputData.getInt("duration", 24)
        val tagId = inputData.getInt("tag_id", -1)

        val fileUri = Uri.parse(fileUriString)
        // The storage upload takes a File, so the URI content is copied locally first.
        val file = copyUriToFile(appContext, fileUri)
            ?: return Result.failure()

        val fileExtension = getFileExtension(appContext, fileUri)
        val filename = UUID.randomUUID().toString()
        val clientName = userSession.getConfigs()?.clientname
        // If getConfigs() or clientname is null, the string template writes the literal segment
        // "null" into the path.
        val filePath = "public/images/$clientName/$filename.$fileExtension"

        // Upload to storage
        val uploaded = uploadFile(file, filePath)
        if (!uploaded) {
            // uploadFile deletes the copy only on success, so the failure path removes it here.
            file.delete()
            return Result.failure()
        }

        // Submit story metadata to API
        val submitted = submitStory(filePath, filename, duration, tagId)
        if (!submitted) {
            return Result.failure()
        }

        return Result.success()
    }

    private suspend fun uploadFile(file: File, path: String): Boolean {
        if (Timber.treeCount > 0) Timber.d("upload %s", path)
        val storagePath = StoragePath.fromString(path)
        val operation = Amplify.Storage.uploadFile(storagePath, file)
        return try {
            // Suspends until the transfer finishes and throws on failure, which the catch turns
            // into false.
            val result = operation.result()
            if (Timber.treeCount > 0) {
                result.path
                Timber.d("uploaded %s", result.path)
            }
            file.delete()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private suspend fun submitStory(path: String, filename: String, duration: Int, tagId: Int): Boolean {
        // Resolved on first use at the createStory call.
        val service by lazy { get<AppApi>() }
        if (Timber.treeCount > 0) Timber.d("creating story %s", path)
        // The storage path and UUID link this record to the uploaded object, for example path
        // public/images/acme/<uuid>.jpg with filename <uuid>.
        val request = StoriesRequest(path, "IMAGE", filename, duration, arrayListOf(tagId))
        val response = service.createStory(request)
        return if (response.isSuccessful) {
            if (Timber.treeCount > 0) Timber.d("story created")
            true
        } else {
            if (Timber.treeCount > 0) {
                response.code()
                Timber.d("story not created: %d", response.code())
            }
            false
        }
    }

    private suspend fun promoteToForeground() {
        // Notification channels exist only from API 26, so older devices post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureNotificationChannel()
        }
        setForeground(getForegroundInfo())
    }

    /**
     * WorkManager may also call this itself, so it ensures the channel independently of
     * promoteToForeground.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureNotificationChannel()
        }
        val notification = NotificationCompat.Builder(appContext, channelId).apply {
            setSmallIcon(android.R.drawable.stat_sys_upload)
            setContentTitle(appContext.getString(R.string.processing_image))
            setContentText(appContext.getString(R.string.please_wait))
        }.build()

        // The service type argument is only accepted from API 29, where data sync is declared.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(notificationId, notification)
        }
    }

    private fun ensureNotificationChannel() {
        val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creates the channel only if it is missing, so repeated calls leave an existing channel
        // unchanged.
        if (manager.getNotificationChannel(channelId) == null) {
            // Low importance posts without sound; private visibility hides the content on the lock
            // screen (the same channel as StoriesVideoWorker).
            val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW)
            channel.lightColor = Color.MAGENTA
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            manager.createNotificationChannel(channel)
        }
    }
}
