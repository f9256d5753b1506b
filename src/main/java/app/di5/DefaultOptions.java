package app.di5;

import app.config.ClientConfig;
import app.util4.SwitchFunction;

public abstract class DefaultOptions {
    public static final ClientConfig defaultOptions;

    static {
        // The config is fully set up by the lambda before it is published.
        SwitchFunction lambda = new SwitchFunction(6);
        ClientConfig config = new ClientConfig(false);
        lambda.invoke(config);
        defaultOptions = config;
    }
}
