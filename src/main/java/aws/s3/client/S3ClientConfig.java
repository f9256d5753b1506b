/*
 * Freezes the settings of an S3ClientBuilder into final fields. The constructor reads each builder
 * field once, unboxes the Boolean options and substitutes a default for most nulls, while region,
 * baseUrl, endpointUrl and supportedFeatures are copied even when null. Field order matters: cache
 * must be set before the default endpoint, which reads cache.engine and region, and clock must be
 * set before the default SuspendBody, which receives the resolved clock.
 */
package aws.s3.client;

import backoff.Backoff;

import body.SuspendBody;

import clock.DefaultClock;

import app.sdk.components.ComponentRegistry;

import endpoints.EndpointResolver;

import app.http.CountingCache;
import app.http.HttpEngine;

import org.slf4j.helpers.l;

import policies.BackoffDefaults;

import settings.ConfigAware;

import transport.Transport;

import transportimpl.DefaultTransport;

import ui.ClientConfig;
import ui.ClientInterface;
import ui.ConfigProvider;
import ui.RetryDefaults;
import ui.RetryStrategy;

import url.HttpUrl2;

import util.EmptyList;
import util.Wrappers;

import java.util.ArrayList;
import java.util.Set;

public final class S3ClientConfig implements ClientInterface, ConfigAware, ClientConfig {
    public final CountingCache cache;
    public final ConfigProvider configProvider;
    public final String serviceName;
    public final String region;
    public final EmptyList plugins;
    public final Long multipartThreshold;
    public final Transport s3Endpoint;
    public final boolean validateRequests;
    public final boolean retryOnFailure;
    public final boolean useTls;
    public final boolean chunkedEncoding;
    public final DefaultClock clock;
    public final HttpUrl2 baseUrl;
    public final Transport httpTransport;
    public final boolean throwOnError;
    public final ArrayList requestFilters;
    public final RetryStrategy retryStrategy;
    public final Backoff backoff;
    public final Set supportedFeatures;
    public final ComponentRegistry registry;
    public final boolean useDualstack;
    public final boolean accelerate;
    public final boolean forcePathStyle;
    public final String endpointUrl;
    public final SuspendBody suspendBody;

    // Values left unset on the builder fall back to their defaults here.
    public S3ClientConfig(S3ClientBuilder builder) {
        // Whatever contextHolder.get() returns must be a CountingCache, or this cast throws
        // ClassCastException; its engine feeds the default endpoint below.
        this.cache = (CountingCache) builder.contextHolder.get();
        // The auth schemes added on the builder are built here into the config provider, and the
        // result must be a ConfigProvider.
        this.configProvider = (ConfigProvider) builder.authSchemes.build();
        this.serviceName = builder.serviceName;
        this.region = builder.region;
        this.plugins = builder.plugins;
        this.multipartThreshold = builder.multipartThreshold;
        Transport s3Endpoint = builder.s3Endpoint;
        // With no explicit endpoint, an EndpointResolver over the cache's engine and this.region
        // is passed to l.D; a null region is passed through unchanged, since region has no
        // default.
        this.s3Endpoint = s3Endpoint == null ? l.D(new EndpointResolver((HttpEngine) this.cache.engine, this.region)) : s3Endpoint;
        Boolean validateRequests = builder.validateRequests;
        this.validateRequests = validateRequests != null ? validateRequests.booleanValue() : false;
        Boolean retryOnFailure = builder.retryOnFailure;
        this.retryOnFailure = retryOnFailure != null ? retryOnFailure.booleanValue() : false;
        Boolean useTls = builder.useTls;
        this.useTls = useTls != null ? useTls.booleanValue() : false;
        Boolean chunkedEncoding = builder.chunkedEncoding;
        // Unlike the other Boolean options, chunked encoding is on when left unset: null gives
        // true, and only an explicit false turns it off.
        this.chunkedEncoding = chunkedEncoding != null ? chunkedEncoding.booleanValue() : true;
        DefaultClock clock = builder.clock;
        this.clock = clock == null ? new DefaultClock() : clock;
        this.baseUrl = builder.baseUrl;
        Transport httpTransport = builder.httpTransport;
        this.httpTransport = httpTransport == null ? new DefaultTransport() : httpTransport;
        Boolean throwOnError = builder.throwOnError;
        this.throwOnError = throwOnError != null ? throwOnError.booleanValue() : false;
        // The builder's list itself is kept, not copied, so this final field still sees later
        // changes to that list.
        this.requestFilters = builder.requestFilters;
        RetryStrategy retryStrategy = builder.retryStrategy;
        this.retryStrategy = retryStrategy == null ? RetryDefaults.DEFAULT : retryStrategy;
        Backoff backoff = builder.backoff;
        this.backoff = backoff == null ? BackoffDefaults.DEFAULT : backoff;
        this.supportedFeatures = builder.supportedFeatures;
        ComponentRegistry registry = builder.registry;
        // The default registry is ComponentRegistry.DEFAULTS passed through Wrappers.wrap, while
        // an explicit registry is used without wrapping.
        this.registry = registry == null ? Wrappers.wrap(ComponentRegistry.DEFAULTS) : registry;
        Boolean useDualstack = builder.useDualstack;
        this.useDualstack = useDualstack != null ? useDualstack.booleanValue() : false;
        Boolean accelerate = builder.accelerate;
        this.accelerate = accelerate != null ? accelerate.booleanValue() : false;
        Boolean forcePathStyle = builder.forcePathStyle;
        this.forcePathStyle = forcePathStyle != null ? forcePathStyle.booleanValue() : false;
        this.endpointUrl = builder.endpointUrl;
        SuspendBody suspendBody = builder.suspendBody;
        // this.clock is used rather than builder.clock, so a default SuspendBody gets the
        // DefaultClock created above when the builder had none.
        this.suspendBody = suspendBody == null ? new SuspendBody(this.clock) : suspendBody;
    }
}
