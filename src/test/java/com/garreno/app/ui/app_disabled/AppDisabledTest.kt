package com.garreno.app.ui.app_disabled

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.AppRun
import com.garreno.app.R
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Remote Config's kill switch opens the disabled screen with its message; back closes the app. */
@RunWith(RobolectricTestRunner::class)
class AppDisabledTest {
    private val app = AppRun()

    /** The kill switch's values stay in the SDK's static caches: later tests in this JVM start without them. */
    @After
    fun stop() {
        app.close()
        FirebaseApp.clearInstancesForTest()
        ConfigStorageClient.clearInstancesForTest()
        ConfigCacheClient.clearInstancesForTest()
    }

    /**
     * Google's Remote Config server can't be reached here: the SDK's own storage gets a fetch made just now
     * (its fetched values and last fetch time), which the app's fetchAndActivate takes from the cache within
     * its minimum fetch interval and activates. A FirebaseApp and the SDK's storage kept from an earlier
     * test in this JVM hold that test's context, so they are made again for this one.
     */
    private fun fetchedRemoteConfig(values: Map<String, String>) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseApp.clearInstancesForTest()
        ConfigStorageClient.clearInstancesForTest()
        ConfigCacheClient.clearInstancesForTest()
        val prefix = "frc_${FirebaseOptions.fromResource(context)!!.applicationId}_firebase_"
        ConfigStorageClient.getInstance(context, prefix + "fetch.json")
            .write(ConfigContainer.newBuilder().replaceConfigsWith(values).build())
        context.getSharedPreferences(prefix + "settings", Context.MODE_PRIVATE).edit()
            .putLong("last_fetch_time_in_millis", System.currentTimeMillis()).commit()
        FirebaseApp.initializeApp(context)
    }

    @Test
    fun killSwitchShowsDisabledScreenAndBackClosesTheApp() {
        fetchedRemoteConfig(mapOf("app_disabled" to "true", "app_disabled_msg" to "We are updating the app. Back soon!"))
        val activity = app.start()
        val host = activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!
        assertTrue(app.waitFor { host.childFragmentManager.primaryNavigationFragment is AppDisabledFragment })
        assertTrue(app.waitFor { "We are updating the app. Back soon!" in app.texts() })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
