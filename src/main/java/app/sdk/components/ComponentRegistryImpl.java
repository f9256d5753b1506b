/*
 * Returns fixed objects taken from static fields when each instance is built; the getters never
 * create anything new.
 */
package app.sdk.components;

import o7.j_2;

import r7.i_2;

public final class ComponentRegistryImpl implements ComponentRegistry {
    public final q7.c_2 encoder = q7.e_2.a;
    public final r7.a_2 converter = i_2.a;
    /**
     * Stored as o7.g_2 but returned as j_2; it comes from o7.i_2, unlike DefaultComponentRegistry,
     * which uses o7.b_2.
     */
    public final o7.g_2 serializer = o7.i_2.a;
    public final n7.d_2 decoder = n7.b_2.a;

    @Override
    public final q7.c_2 getEncoder() {
        return encoder;
    }

    @Override
    public final n7.d_2 getDecoder() {
        return decoder;
    }

    @Override
    public final r7.a_2 getConverter() {
        return converter;
    }

    @Override
    public final j_2 getSerializer() {
        return serializer;
    }
}
