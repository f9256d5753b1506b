package app.startup

import com.garreno.persistence.model.User
import com.onesignal.OneSignal
import org.json.JSONObject

/**
 * Answer of the push service to registering [user]'s id as the external user id (on sign-in);
 * a failure is only logged, so sign-in goes on either way.
 */
class UserLoginCallback(val user: User) : OneSignal.OSExternalUserIdUpdateCompletionHandler {
    override fun onSuccess(results: JSONObject?) {
        OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "external user id ${user.id} set: $results")
    }

    override fun onFailure(error: OneSignal.ExternalIdError?) {
        OneSignal.onesignalLog(OneSignal.LOG_LEVEL.WARN, "external user id ${user.id} not set: ${error?.message}")
    }
}
