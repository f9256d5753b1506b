package app.startup

import com.onesignal.OneSignal
import org.json.JSONObject

/**
 * Answer of the push service to removing the external user id (on sign-out); a failure is only
 * logged, so sign-out goes on either way.
 */
class UserLogoutCallback : OneSignal.OSExternalUserIdUpdateCompletionHandler {
    override fun onSuccess(results: JSONObject?) {
        OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "external user id removed: $results")
    }

    override fun onFailure(error: OneSignal.ExternalIdError?) {
        OneSignal.onesignalLog(OneSignal.LOG_LEVEL.WARN, "external user id not removed: ${error?.message}")
    }
}
