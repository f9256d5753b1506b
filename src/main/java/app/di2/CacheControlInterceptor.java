/*
 * OkHttp interceptor that rewrites each request's Cache-Control header according to network
 * availability before passing the request down the chain. Availability is read from a context
 * resolved through the Koin scope.
 */
package app.di2;

import org.koin.core.scope.Scope;

import app.util3.AppUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheControlInterceptor implements Interceptor {
    public final Scope cacheEnabled;

    public CacheControlInterceptor( Scope scope) {
        this.cacheEnabled = scope;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request;
        // Checked on every request, so the header follows the current connection state.
        boolean isNetworkAvailable = AppUtils.isNetworkAvailable(AppUtils.resolveContext(cacheEnabled));
        Request request2 = chain.request();
        if (isNetworkAvailable) {
            Request.Builder builder = request2.newBuilder();
            // Replaces any existing Cache-Control value and lets responses be reused for up to 30
            // seconds.
            builder.header("Cache-Control", "public, max-age=30");
            request = builder.build();
        } else {
            Request.Builder builder2 = request2.newBuilder();
            // Offline: only-if-cached keeps the request off the network and accepts cached
            // responses up to 604800 seconds (7 days) stale.
            builder2.header("Cache-Control", "public, only-if-cached, max-stale=604800");
            request = builder2.build();
        }
        return chain.proceed(request);
    }
}
