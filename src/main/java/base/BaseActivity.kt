package base

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.session.UserSession
import app.shop.PreferenceStore
import app.ui3.MainActivity2
import com.garreno.app.R

/**
 * Base of the main activity: the app's navigation host, its stores and the dialog and launcher
 * the start-up handlers use.
 */
abstract class BaseActivity : MainActivity2() {
    /** The dialog currently shown by the activity's handlers, if any. */
    var dialog: AlertDialog? = null

    /** Events the screens publish for the activity. */
    val sharedEvents = MutableLiveData<Any?>()

    /** Receives the result of the in-app update flow. */
    val updateLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    /** The controller of the activity graph (lesson_host_fragment). */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.lesson_host_fragment) as NavHostFragment).navController

    /** Typed reads and writes of the app's stored values. */
    fun preferences(): Preferences = Preferences(repository)

    fun storage(): PreferenceStore = repository

    /** The session (user and remote configs). */
    fun configProvider(): UserSession = settings

    /** The configs as published to the screens, and the store they are kept in. */
    fun configRepository(): ConfigRepository = ConfigRepository(settings.configsData, repository)
}
