/*
 * Base activity that prepares Cast, Chrome Custom Tabs and Firebase Remote Config in onCreate,
 * then ties each to a lifecycle pair. The Custom Tabs service is bound in onStart and unbound in
 * onStop. The cast session listener is added in onResume and removed in onPause. The shared
 * ServiceBinder links these steps: it holds the activity from onCreate until onDestroy, and it
 * holds the connection, binder and service until onStop clears them, which lets the next onStart
 * bind again. UserSession and PreferenceStore come from the DI container on first access, not when
 * the activity is constructed.
 */
package app.ui3

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.api.ApiRequestMapper
import app.base.LoadingController
import app.browser.ServiceBinder
import app.browser.ServiceBinderConnection
import app.commands.MultiListener
import app.component.DiComponent
import app.container.DiContainer
import app.holder.DiHolder
import app.loader.FeatureHandler
import app.registry.KoinInstance
import app.session.UserSession
import app.shop.PreferenceStore
import com.garreno.app.R
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

abstract class MainActivity2 : LoadingController(), DiComponent {

    /**
     * Stays null when Play Services are unavailable or when getSharedInstance throws; every use
     * goes through ?. so cast handling is then skipped.
     */
    var castContext: CastContext? = null

    lateinit var remoteConfig: FirebaseRemoteConfig

    val statusLiveData : MutableLiveData<Any?> = MutableLiveData<Any?>()


    /**
     * Resolved on the first read of settings, so the DI container must be ready by then; the
     * synchronized lazy resolves it once even if several threads read it.
     */
    private val settingsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (DiHolder.container().registry as KoinInstance).rootScope.get(UserSession::class, null, null) as UserSession
    }
    val settings: UserSession by settingsLazy

    private val repositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (DiHolder.container().registry as KoinInstance).rootScope.get(PreferenceStore::class, null, null) as PreferenceStore
    }

    val repository: PreferenceStore by repositoryLazy


    val serviceBinder = ServiceBinder()

    val tabsBuilder = CustomTabsIntent.Builder()

    /**
     * Returns true only if every permission is granted; an empty array gives true, because all on
     * an empty array is true.
     */
    fun hasPermissions(permissions: Array<String>): Boolean =
        permissions.all { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val result = googleApiAvailability.isGooglePlayServicesAvailable(this)
        // The CastContext is requested only when Play Services report SUCCESS; an exception while
        // creating it is printed and leaves castContext null.
        castContext = if (result == ConnectionResult.SUCCESS) {
            try {
                CastContext.getSharedInstance(this)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null


        val navIconColor: Int = ContextCompat.getColor(this,
            R.color.colorPrimary)

        val toolbarColor: Int = ContextCompat.getColor(this,
            R.color.colorPrimary)

        val actionColor: Int = ContextCompat.getColor(this,
            R.color.translucent_black)

        val secondaryToolbarColor: Int = ContextCompat.getColor(this,
            R.color.translucent_black)

        // The toolbar and navigation bar use colorPrimary, while the secondary toolbar and the
        // navigation bar divider use translucent_black.
        tabsBuilder.setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(toolbarColor)
                .setSecondaryToolbarColor(secondaryToolbarColor)
                .setNavigationBarColor(navIconColor)
                .setNavigationBarDividerColor(actionColor)
                .build()
        )
        tabsBuilder.setShowTitle(true)
        tabsBuilder.setUrlBarHidingEnabled(true)
        // When a tab opens it slides in from the right and this activity slides out to the left;
        // on exit the directions are reversed.
        tabsBuilder.setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left)
        tabsBuilder.setExitAnimations(this, R.anim.slide_in_left, R.anim.slide_out_right)

        // The binder keeps this reference until onDestroy sets it back to null.
        serviceBinder.activity = this

        remoteConfig = Firebase.remoteConfig

            val configSettings = remoteConfigSettings {
                // 3600 seconds is one hour; a fetch within that interval is served from cached
                // values rather than the network.
                minimumFetchIntervalInSeconds = 3600
            }

        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // The config settings and defaults are requested before the fetch starts; the result
        // arrives asynchronously through the completion listener.
        remoteConfig.fetchAndActivate().addOnCompleteListener(MultiListener(this, 12))

    }

    override fun onDestroy() {
        super.onDestroy()
        serviceBinder.activity = null
    }

    final override fun onPause() {
        super.onPause()
        // Removing the listener here mirrors adding it in onResume, so it only receives session
        // events while the activity is in the foreground and is never registered twice.
        castContext?.sessionManager?.removeSessionManagerListener(sessionListener, CastSession::class.java)
    }

    override fun onResume() {
        super.onResume()
        castContext?.sessionManager?.addSessionManagerListener(sessionListener, CastSession::class.java)

    }

    final override fun onStart() {
        super.onStart()
        // A binder that is already set means the service is still bound, so no second binding is
        // made.
        if (serviceBinder.binder == null) {
            val packageName = ApiRequestMapper.findCustomTabsPackage(null, this)
            // A null package means no Custom Tabs provider was found; nothing is bound, and onStop
            // then finds no connection and does nothing.
            if (packageName != null) {
                val connection = ServiceBinderConnection(serviceBinder)
                serviceBinder.connection = connection
                CustomTabsClient.bindCustomTabsService(this, packageName, connection)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs only if onStart created a connection; clearing all three fields makes the next
        // onStart bind again.
        serviceBinder.connection?.let {
            unbindService(it)
            serviceBinder.binder = null
            serviceBinder.service = null
            serviceBinder.connection = null
        }
    }

    final override fun getKoin(): DiContainer = DiHolder.container()

    /**
     * Created with the activity, so it exists before the first onResume registers it; the same
     * instance is later passed to remove it.
     */
    val sessionListener = FeatureHandler(17)

}
