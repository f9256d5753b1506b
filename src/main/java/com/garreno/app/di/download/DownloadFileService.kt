/*
 * Runs downloads as an Android foreground service that holds a Wi-Fi lock and a notification
 * receiver for its lifetime. Start intents carry a DownloadItem parcel: ordinary ones show
 * progress and hand the item to delegateDownloadCoroutine, while ones flagged is_cancel record the
 * lesson id in pendingLessonIds. runDownloadLoop takes items from commandChannel and does not
 * download those whose lesson has a pending cancel. For every other item it fetches the file on an
 * IO thread and routes the result to the attachment, cancel or completion step, broadcasting each
 * item's state. When nothing is waiting in the channel, it drops the lock, leaves the foreground
 * and stops itself.
 */
package com.garreno.app.di.download

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import androidx.core.content.ContextCompat
import com.garreno.persistence.model.DownloadFileResult
import com.garreno.persistence.model.DownloadItem
import app.download.notify.attachmentDownloadTask
import app.download.notify.cancelDownloadCoroutine
import app.download.notify.delegateDownloadCoroutine
import downloads.DownloadBinder
import app.download.notify.downloadCompleteNotifier
import app.download.notify.downloadStartNotifier
import app.download.notify.fileDownloadCoroutine
import app.download.notify.retryDelayCoroutine
import app.download.notify.startDownloadCoroutine
import app.download2.DownloadUpdateTask
import app.network.FileApi
import app.session.AppFeatures
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.download.DownloadNotificationReceiver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadFileService : Service(), KoinComponent {
    /**
     * Acquired in onCreate and released when runDownloadLoop runs dry or in onDestroy; the isHeld
     * checks keep a second release from reaching a lock that is already free.
     */
    var wifiLock: WifiManager.WifiLock? = null
    var notifier: DownloadNotificationReceiver? = null
    val binder = DownloadBinder()
    // Renamed on the JVM: the default setter name would collide with Service.setForeground(boolean).
    @set:JvmName("setIsForeground")
    var isForeground = true

    val appFeatures: Lazy<AppFeatures> = inject()
    val fileApi: Lazy<FileApi> = inject()

    val mainScope = CoroutineScope(Dispatchers.Main)
    val ioScope = CoroutineScope(Dispatchers.IO)
    val commandChannel = Channel<DownloadItem>()
    /**
     * Lesson ids with a cancel request waiting; onStartCommand adds them, and runDownloadLoop
     * removes them when it reaches that lesson's item or gets a cancelled result.
     */
    val pendingLessonIds = ArrayList<Int>()

    suspend fun startDownload(item: DownloadItem) {
        withContext(Dispatchers.Main) { downloadStartNotifier(this@DownloadFileService, item) }
    }

    // Handles queued items until the queue is empty, then leaves the foreground and stops.
    suspend fun runDownloadLoop() {
        while (true) {
            // The channel has no buffer, so isEmpty is false only while a sender waits in send;
            // the loop ends at the first check that finds none instead of suspending for a later
            // item.
            if (!commandChannel.isEmpty) {
                val item = commandChannel.receive()
                // A cancel arrived before this item was taken, so the item is not downloaded: the
                // id is consumed and the item is marked -1.
                if (pendingLessonIds.contains(item.lesson_id)) {
                    pendingLessonIds.remove(item.lesson_id)
                    item.download_status = -1
                    startDownload(item)
                } else {
                    withContext(Dispatchers.Main) { startDownloadCoroutine(this@DownloadFileService, item) }
                    val result: DownloadFileResult = withContext(Dispatchers.IO) { fileDownloadCoroutine(this@DownloadFileService, item) }
                    // Both flags are nullable and null counts as false; isSuccessful null with
                    // isCanceled true takes the cancel branch, and both null go to
                    // downloadCompleteNotifier.
                    if (result.isSuccessful ?: false) {
                        item.download_status = 3
                        item.download_path = result.filePath
                        item.attachments = result.attachments
                        withContext(Dispatchers.Main) { attachmentDownloadTask(this@DownloadFileService, item) }
                    } else if (result.isCanceled ?: false) {
                        pendingLessonIds.remove(item.lesson_id)
                        item.download_status = -1
                        startDownload(item)
                    } else {
                        withContext(Dispatchers.Main) { downloadCompleteNotifier(this@DownloadFileService, item) }
                    }
                }
                broadcastStatus(item)
            } else {
                // Cancelling the channel makes any later send fail instead of waiting on a loop
                // that has already returned.
                commandChannel.cancel(null)
                wifiLock?.takeIf { it.isHeld }?.release()
                if (isForeground) {
                    stopForeground(1)
                    notifier?.foregroundStarted = false
                    isForeground = false
                }
                stopSelf()
                return
            }
        }
    }

    /** Stores the item and tells the screens about its new state. */
    suspend fun updateItem(item: DownloadItem) {
        DownloadUpdateTask.update(this, item)
        broadcastStatus(item)
    }

    /**
     * The action "status_" plus the package name and setPackage keep delivery inside this app; the
     * item travels under its class name, the same key onStartCommand reads.
     */
    fun broadcastStatus(item: DownloadItem) {
        Intent().apply {
            action = "status_$packageName"
            setPackage(packageName)
            putExtra(DownloadItem::class.java.name, item)
        }.also { sendBroadcast(it) }
    }

    fun promoteToForeground() {
        // isForeground starts true, so this body does nothing until runDownloadLoop has left the
        // foreground and cleared the flag.
        if (!isForeground) {
            notifier?.let { holder ->
                if (!holder.receiverRegistered) holder.startForeground()
                // foregroundStarted stops this path from calling startForeground twice on the same
                // receiver; runDownloadLoop resets it when leaving the foreground.
                if (!holder.foregroundStarted) {
                    holder.foregroundStarted = true
                    holder.buildNotification()?.let { notification ->
                        if (Build.VERSION.SDK_INT >= 29) {
                            holder.service?.startForeground(413, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                        } else {
                            holder.service?.startForeground(413, notification)
                        }
                    }
                }
            }
            ContextCompat.startForegroundService(
                this@DownloadFileService.applicationContext,
                Intent(this@DownloadFileService, DownloadFileService::class.java)
            )
            isForeground = true
        }
    }


    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        val wm = applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Low-latency mode exists from API 29, and older versions fall back to a full lock. The
        // lock is reference counted by default, which is why release is only called while isHeld.
        wifiLock = wm.createWifiLock(if (Build.VERSION.SDK_INT >= 29) WifiManager.WIFI_MODE_FULL_LOW_LATENCY else WifiManager.WIFI_MODE_FULL, "app_download_lock").apply {
            acquire()
        }
        notifier = DownloadNotificationReceiver().apply {
            this.service = this@DownloadFileService
            this.manager = this@DownloadFileService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            this.manager!!.cancelAll()
            // The field is set inside apply, so it already points to this receiver while
            // startForeground() runs, before the outer assignment.
            this@DownloadFileService.notifier = this
            startForeground()
        }
        promoteToForeground()
        ioScope.launch { retryDelayCoroutine(this@DownloadFileService) }
    }

    override fun onDestroy() {
        notifier?.let { unregisterReceiver(it); notifier?.receiverRegistered = false;notifier?.service = null; this.notifier = null }
        wifiLock?.takeIf { it.isHeld }?.release()
        commandChannel.cancel(null)
        mainScope.cancel()
        ioScope.cancel()
        super.onDestroy()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val item = intent?.let {
            val name = DownloadItem::class.java.name
            // The typed getter exists from API 33. Earlier versions cast the untyped result, and
            // as? turns a wrong type into null, so nothing is done.
            if (Build.VERSION.SDK_INT >= 33) it.getParcelableExtra(name, DownloadItem::class.java)
            else @Suppress("DEPRECATION") (it.getParcelableExtra<Parcelable>(name) as? DownloadItem)
        }
        val isCancel = intent?.getBooleanExtra("is_cancel", false)
        if (item != null) {
            if (isCancel == false) {
                promoteToForeground()
                notifier?.showProgress(this@DownloadFileService, item.lesson_name, item.lesson_id, -1, item)
                mainScope.launch { delegateDownloadCoroutine(this@DownloadFileService, item) }
            } else {
                val id = item.lesson_id
                // Duplicate or id-less cancels are ignored: a second cancel for lesson 7 while 7
                // is still pending launches nothing.
                if (id != null && id !in pendingLessonIds) {
                    pendingLessonIds.add(id)
                    mainScope.launch { cancelDownloadCoroutine(this@DownloadFileService, item) }
                }
            }
        }
        // 2 is START_NOT_STICKY: if the system kills the service, it is not recreated until a new
        // start intent arrives.
        return 2
    }
}
