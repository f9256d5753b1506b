/*
 * Engine settings copied field by field from an r_2 builder in the constructor: four longs, an
 * int, an EngineProvider, a b_2, ClientSettings and a g_2. Reassigning builder fields afterwards
 * does not change an existing config.
 */
package app.http;

import P6.r_2;

import a7.b_2;

import app.sdk.components.g_2;

public abstract class EngineConfig {
    public final long connectTimeout;
    public final long idleTimeout;
    public final EngineProvider proxy;
    public final long requestTimeout;
    public final b_2 retryPolicy;
    public final long socketTimeout;
    public final ClientSettings tlsConfig;
    public final int maxConnections;
    public final g_2 metrics;

    public EngineConfig(r_2 builder) {
        this.connectTimeout = builder.a;
        this.socketTimeout = builder.b;
        this.requestTimeout = builder.c;
        this.idleTimeout = builder.d;
        this.maxConnections = builder.e;
        this.proxy = builder.f;
        this.retryPolicy = builder.g;
        this.tlsConfig = builder.h;
        this.metrics = builder.i;
    }
}
