/*
 * Creates a Koin Module once at class load, passes it to a SwitchFunction built with 6, then
 * publishes that same module as defaultOptions.
 */
package app.di5;

import org.koin.core.module.Module;
import app.util4.SwitchFunction;

public abstract class DefaultOptions {
    public static final Module defaultOptions;

    static {
        SwitchFunction lambda = new SwitchFunction(6);
        Module config = new Module(false);
        lambda.invoke(config);
        defaultOptions = config;
    }
}
