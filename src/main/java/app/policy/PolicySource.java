/*
 * Describes a policy source by its name, by a PolicyHandler returned as its mode, and by a factory
 * that builds a W6.c_2 resolver from a W6.g_2 config.
 */
package app.policy;

import W6.c_2;
import W6.g_2;

public interface PolicySource {
    String getName();

    PolicyHandler getMode();

    c_2 createResolver(g_2 config);
}
