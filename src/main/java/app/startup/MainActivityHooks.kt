package app.startup

import com.garreno.app.ui.MainActivity
import com.google.android.play.core.appupdate.AppUpdateManager

/** The flexible update finished downloading: offer the restart. */
fun MainActivity.onUpdateDownloaded() = showSnackbar()

/** The flexible update flow is starting: follow its install state. */
fun MainActivity.onUpdateStarting() = registerUpdateListener()

/** The update flow could not start: stop following its install state. */
fun MainActivity.onUpdateFailed() = unregisterUpdateListener()

fun MainActivity.appUpdateManager(): AppUpdateManager = getAppUpdateManager()

/** New remote configs arrived: apply what the activity itself reads from them. */
fun MainActivity.onConfigsUpdated() = applyScreenRecordingPolicy()
