// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): there is no Firebase;
// the console's values are fetched from the backend stand-in (route remote-config) when backend.url is
// set; other keys come from the in-app defaults (setDefaultsAsync) or the static defaults (false / "" / 0).
package com.google.firebase.remoteconfig

import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser
import com.google.gson.JsonParser
import java.net.URL
import java.util.concurrent.Executors

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads a defaults XML resource (<defaultsMap><entry><key/><value/></entry>...). */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> = try {
        val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId)
        synchronized(defaults) { defaults.putAll(readDefaults(parser)) }
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    private val activated = HashMap<String, String>()

    /**
     * Fetches the console's values from the backend stand-in (GET remote-config under the system
     * property backend.url) on a background thread and activates them over the defaults; completes
     * with true when values were activated. Without backend.url there is nothing to fetch: false.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val base = System.getProperty("backend.url") ?: return Tasks.forResult(false)
        val executor = Executors.newSingleThreadExecutor()
        return Tasks.call(executor) {
            val json = URL(base + "remote-config").openStream().reader().use { JsonParser.parseReader(it) }
            val values = if (json.isJsonObject) json.asJsonObject.entrySet()
                .filter { it.value.isJsonPrimitive }.associate { it.key to it.value.asString } else emptyMap()
            synchronized(defaults) { activated.clear(); activated.putAll(values) }
            values.isNotEmpty()
        }.also { executor.shutdown() }
    }

    fun getValue(key: String): FirebaseRemoteConfigValue =
        RemoteConfigValue(synchronized(defaults) { activated[key] ?: defaults[key] })

    operator fun get(key: String): FirebaseRemoteConfigValue = getValue(key)

    private fun readDefaults(parser: XmlResourceParser): Map<String, String> {
        val result = HashMap<String, String>()
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> value = parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) {
                        result[key] = value ?: ""
                        key = null
                        value = null
                    }
                    tag = null
                }
            }
            event = parser.next()
        }
        return result
    }

    private class RemoteConfigValue(private val value: String?) : FirebaseRemoteConfigValue {
        override fun asString(): String = value ?: ""
        override fun asBoolean(): Boolean = value?.trim()?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")
        override fun asLong(): Long = value?.trim()?.toLongOrNull() ?: 0L
        override fun asDouble(): Double = value?.trim()?.toDoubleOrNull() ?: 0.0
    }

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
