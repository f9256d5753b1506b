package app.di2;

import injection.InjectionScope;

import app.util3.AppUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class CacheControlInterceptor implements Interceptor {
    public final InjectionScope cacheEnabled;

    public CacheControlInterceptor( InjectionScope scope) {
        this.cacheEnabled = scope;
    }

    @Override
    public final Response intercept(RealInterceptorChain chain) {
        Request request;
        // Network state is checked again on every request.
        boolean isNetworkAvailable = AppUtils.isNetworkAvailable(AppUtils.resolveContext(cacheEnabled));
        Request request2 = chain.request;
        // Online, a cached response may be reused for 30 seconds. Offline, only a cached response
        // is accepted, up to 604800 s (7 days) stale.
        if (isNetworkAvailable) {
            Request.Builder builder = request2.newBuilder();
            builder.b("Cache-Control", "public, max-age=30");
            request = new Request(builder);
        } else {
            Request.Builder builder2 = request2.newBuilder();
            builder2.b("Cache-Control", "public, only-if-cached, max-stale=604800");
            request = new Request(builder2);
        }
        return chain.proceed(request);
    }
}
