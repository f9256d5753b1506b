/*
 * Registers, at priority 2 for the ApiClient type, a provider whose lambda builds a
 * CallFactoryNetworkClient over a default OkHttpClient.
 */
package app.network2

import app.ui.util.NetworkClientProvider
import okhttp3.OkHttpClient
import kotlin.reflect.KClass

class NetworkClientFactory : ProviderFactory {

    override fun priority(): Int = 2

    override fun type(): KClass<*> = ApiClient::class

    override fun create(): Provider = NetworkClientProvider { CallFactoryNetworkClient(OkHttpClient()) }

}
