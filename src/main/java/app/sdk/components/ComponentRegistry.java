/*
 * Groups four codec getters; DEFAULTS points at the ComponentDefaults singleton.
 */
package app.sdk.components;

import o7.j_2;

public interface ComponentRegistry {
    ComponentDefaults DEFAULTS = ComponentDefaults.INSTANCE;

    q7.c_2 getEncoder();

    n7.d_2 getDecoder();

    r7.a_2 getConverter();

    j_2 getSerializer();
}
