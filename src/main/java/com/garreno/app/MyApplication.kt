/*
 * Initialises process-wide services when the app starts: Koin first, then Firebase, OneSignal push
 * and the Facebook SDK, after which AppInitJob and DownloadsClearJob are launched as coroutines.
 * The class is also OneSignal's subscription observer and keeps the latest push user id in a
 * lazily created PreferenceStore. configureAmplify registers the Cognito auth and S3 storage
 * plugins, configures Amplify and fetches an auth session, catching failures rather than throwing.
 */
package com.garreno.app

import base.BaseApplication
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.kotlin.core.Amplify
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OneSignal
import handlers.NotificationOpenedHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import app.commands.CallbackDispatcher
import app.session.AppInitJob
import app.session.DownloadsClearJob
import app.shop.PreferenceStore

class MyApplication : BaseApplication(), OSSubscriptionObserver {
    override fun onCreate() {
        super.onCreate()

        startKoin {
            // Inside startKoin, this is the KoinApplication being built, and the dispatcher is
            // applied to it before startKoin returns, so its setup is in place before every later
            // step here runs.
            CallbackDispatcher(this@MyApplication, 16).invoke(this)
        }

        FirebaseApp.initializeApp(this)

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId(getString(R.string.one_signal_app_id))
        OneSignal.setNotificationOpenedHandler(NotificationOpenedHandler(applicationContext))
        OneSignal.addSubscriptionObserver(this)

        // On a device FacebookInitProvider has initialised the SDK by now; a host that runs no
        // content providers (Robolectric) has not, and activateApp needs it. A second call is a no-op.
        FacebookSdk.sdkInitialize(applicationContext)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        AppEventsLogger.activateApp(this)

        // AppInitJob runs on the main thread and DownloadsClearJob on an IO thread, and neither
        // waits for the other, so neither may rely on the other having finished.
        MainScope().launch(block = AppInitJob(this@MyApplication))

        CoroutineScope(Dispatchers.IO).launch(block = DownloadsClearJob(this@MyApplication))
    }

    /**
     * Built on first use, which in this class is the subscription callback; synchronized lazy
     * yields a single instance even if two threads reach it at once.
     */
    private val oneSignalStore: PreferenceStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PreferenceStore(this@MyApplication)
    }

    suspend fun configureAmplify() {
        try {
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSS3StoragePlugin())
            // The array holds no "prod" entry, so this test is false and
            // Amplify.configure(applicationContext) in the else branch is the call that runs.
            if (arrayOf("desenv", "vermelho", "verde").contains("prod")) {
                Amplify.configure(AmplifyConfiguration.fromConfigFile(applicationContext, R.raw.amplifyconfiguration), applicationContext)
            } else {
                Amplify.configure(applicationContext)
            }

            if (Logger.count() > 0) {
                Logger.log()
            }
            // Auth failures are caught here and go no further, while any other exception from
            // plugin registration or configuration ends in the outer catch; none reaches the
            // caller.
            try {
                Amplify.Auth.fetchAuthSession()
                if (Logger.count() > 0) {
                    Logger.log()
                }
            } catch (e: AuthException) {
                if (Logger.count() > 0) {
                    e.toString()
                    Logger.log()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (Logger.count() > 0) {
                e.printStackTrace()
                Logger.log()
            }
        }
    }

    /**
     * Called by OneSignal when the push subscription changes.
     * Saves the new OneSignal user id when it differs from the stored one.
     */
    override fun onOSSubscriptionChanged(changes: OSSubscriptionStateChanges?) {
        val onesignal_Id = changes?.to?.userId
        val _temp_onesignalId = oneSignalStore.load(String::class.java, "onesignal_id")
        // Both sides pass through string templates, so null becomes "null": a missing new id
        // matches a stored null and writes nothing, while stored "a1" against new "b2" saves "b2".
        if ("$_temp_onesignalId" != "$onesignal_Id") {
            oneSignalStore.save(onesignal_Id, "onesignal_id")
        }
    }
}
