package app.ui.main

import android.content.Context
import android.content.Intent
import app.download2.DownloadDeleteTask
import com.garreno.persistence.model.DownloadItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendDownloadStatusBroadcast(context: Context, downloadItem: DownloadItem) {
    // The delete task runs on the IO dispatcher, and the broadcast is sent only after
    // that completes.
    withContext(Dispatchers.IO) {
        DownloadDeleteTask.delete(context, downloadItem)
    }
    val intent = Intent()
    intent.action = "status_${context.packageName}"
    // Limiting the intent to this package keeps the status broadcast inside the app.
    intent.setPackage(context.packageName)
    intent.putExtra(DownloadItem::class.java.name, downloadItem)
    context.sendBroadcast(intent)
}
