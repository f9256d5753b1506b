/*
 * Collects S3 client options in mutable fields through the interface setters and getters, then
 * build() hands the whole builder to S3ClientConfig, which reads every field and fills in
 * defaults. Options are boxed so that null means unset, and the config decides each default.
 * Interceptors and auth schemes are not stored in fields of their own but added to contextHolder
 * and authSchemes, which the config later turns into its cache and config provider.
 */
package aws.s3.client;

import auth.AuthScheme;

import backoff.Backoff;

import body.SuspendBody;

import builder.ClientBuilder;

import clock.DefaultClock;

import app.sdk.components.ComponentProvider;
import app.sdk.components.ComponentRegistry;

import context.ContextHolder;

import app.http.HttpEngine;

import settings.EndpointAware;
import settings.RegionAware;

import transport.Transport;

import ui.AuthAware;
import ui.AuthSchemes;
import ui.ClientSettings;
import ui.RetryStrategy;

import url.HttpUrl2;

import util.EmptyList;

import java.util.ArrayList;
import java.util.Set;

public final class S3ClientBuilder implements ClientBuilder, RegionAware, EndpointAware, ClientSettings, AuthAware, ComponentProvider {
    public Transport s3Endpoint;
    /**
     * If left null, this and the other Boolean options become false in the config, except
     * chunkedEncoding, which becomes true.
     */
    public Boolean validateRequests;
    public Boolean retryOnFailure;
    public String region;
    public Boolean useTls;
    public Boolean chunkedEncoding;
    public DefaultClock clock;
    public HttpUrl2 baseUrl;
    public Transport httpTransport;
    public Boolean throwOnError;
    public RetryStrategy retryStrategy;
    public Backoff backoff;
    public Set supportedFeatures;
    public ComponentRegistry registry;
    public Boolean useDualstack;
    public Boolean accelerate;
    public Boolean forcePathStyle;
    public String endpointUrl;
    public SuspendBody suspendBody;
    public final ContextHolder contextHolder = new ContextHolder(18);
    public final AuthSchemes authSchemes = new AuthSchemes();
    public String serviceName = "S3";
    public EmptyList plugins = EmptyList.INSTANCE;
    /**
     * serviceName, plugins and multipartThreshold start with values here and are copied into the
     * config unchanged, so these field initializers act as their defaults.
     */
    public Long multipartThreshold = 2097152L;
    /**
     * The config keeps this same list object rather than a copy, so filters added here after
     * build() also show up in configs already built.
     */
    public ArrayList requestFilters = new ArrayList<>();

    @Override
    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public String getEndpointUrl() {
        return this.endpointUrl;
    }

    @Override
    public Object build() {
        // Each call makes a new config from the fields as they are now, and later setter calls do
        // not change configs already built.
        return new S3ClientConfig(this);
    }

    @Override
    public ComponentRegistry getRegistry() {
        return this.registry;
    }

    @Override
    public Boolean getForcePathStyle() {
        return this.forcePathStyle;
    }

    @Override
    public void setForcePathStyle(Boolean forcePathStyle) {
        this.forcePathStyle = forcePathStyle;
    }

    @Override
    public Boolean getAccelerate() {
        return this.accelerate;
    }

    @Override
    public void setEndpointUrl(String endpointUrl) {
        this.endpointUrl = endpointUrl;
    }

    @Override
    public void addInterceptor(HttpEngine httpEngine) {
        this.contextHolder.addInterceptor(httpEngine);
    }

    @Override
    public void setRetryStrategy(RetryStrategy retryStrategy) {
        this.retryStrategy = retryStrategy;
    }

    @Override
    public void addAuthScheme(AuthScheme authScheme) {
        this.authSchemes.addAuthScheme(authScheme);
    }

    @Override
    public String getRegion() {
        return this.region;
    }

    @Override
    public void setAccelerate(Boolean accelerate) {
        this.accelerate = accelerate;
    }

    @Override
    public RetryStrategy getRetryStrategy() {
        return this.retryStrategy;
    }
}
