package app.browser

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

/**
 * Connection to the browser's Custom Tabs service: once bound, the client is warmed up and a
 * session is created for the holder; both are dropped when the service goes away.
 */
class ServiceBinderConnection(private val holder: ServiceBinder) : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        holder.binder = client
        client.warmup(0L)
        holder.service = client.newSession(null)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        holder.binder = null
        holder.service = null
    }
}
