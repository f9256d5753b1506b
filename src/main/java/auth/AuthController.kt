package auth

import android.app.Activity
import android.content.Intent
import com.amplifyframework.core.Amplify

/**
 * Hands intents that reach the activity to Amplify's Cognito sign-in, which completes a hosted
 * (web UI) sign-in when the intent is its redirect.
 */
class AuthController(private val activity: Activity) {
    fun handleIntent(intent: Intent) {
        Amplify.Auth.handleWebUISignInResponse(intent)
    }
}
