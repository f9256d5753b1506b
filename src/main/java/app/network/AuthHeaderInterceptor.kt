package app.network

import app.session.UserSession
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every backend request of the main client with the signed-in user's token
 * ("Authorization: Bearer <api_token>"); without a user the request goes out unchanged.
 */
class AuthHeaderInterceptor(
    val preferenceStore: UserSession,
    val liveDataHolder: LiveDataHolder
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = preferenceStore.getUser()?.api_token
        val request = if (token.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        }
        return chain.proceed(request)
    }
}
