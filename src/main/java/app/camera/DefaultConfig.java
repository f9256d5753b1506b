/*
 * Builds one shared default configuration when the class loads. A Filter is made from the default
 * strategy and selector, and it goes with a default Quality and three integer options into the
 * builder's mutable config. That config is passed to s0_2.i and wrapped as DEFAULT_CONFIG.
 */
package app.camera;

import androidx.camera.core.impl.R0_2;
import androidx.camera.core.impl.s0_2;

import selection.Filter;
import selection.Selector;
import selection.Strategy;
import setup.Builder;

public final class DefaultConfig {
    public static final androidx.camera.core.impl.e0_2 DEFAULT_CONFIG;

    static {
        Strategy strategy = Strategy.DEFAULT;
        Selector selector = Selector.DEFAULT;
        Filter filter = new Filter(strategy, selector, 0);
        Quality quality = Quality.DEFAULT;
        Builder builder = new Builder(2);
        androidx.camera.core.impl.c_2 option = R0_2.Q;
        Integer priority = 4;
        androidx.camera.core.impl.n0_2 config = builder.config;
        config.p(option, priority);
        config.p(androidx.camera.core.impl.g0_2.C, 0);
        config.p(androidx.camera.core.impl.g0_2.K, filter);
        config.p(androidx.camera.core.impl.e0_2.f, 0);
        config.p(androidx.camera.core.impl.f0_2.B, quality);
        DEFAULT_CONFIG = new androidx.camera.core.impl.e0_2(s0_2.i(config));
    }
}
