package app.session

import com.garreno.app.MyApplication
import kotlinx.coroutines.CoroutineScope

/**
 * Start-up work launched by MyApplication on the main scope: configures Amplify (Cognito sign-in
 * and storage) and fetches the auth session.
 */
class AppInitJob(private val application: MyApplication) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        application.configureAmplify()
    }
}
