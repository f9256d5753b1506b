/*
 * Waits 1.5 seconds, then starts the service's download loop again.
 */
package app.download.notify

import com.garreno.app.di.download.DownloadFileService
import kotlinx.coroutines.delay

suspend fun retryDelayCoroutine(service: DownloadFileService){
    delay(1500)
    service.runDownloadLoop()
}
