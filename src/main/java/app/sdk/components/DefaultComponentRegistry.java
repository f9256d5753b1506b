/*
 * A registry singleton whose four components live in static fields, so every instance returns the
 * same objects.
 */
package app.sdk.components;

import o7.j_2;

import r7.i_2;

public final class DefaultComponentRegistry implements ComponentRegistry {
    public static final DefaultComponentRegistry INSTANCE = new DefaultComponentRegistry();

    /**
     * Only the serializer differs from ComponentRegistryImpl's: here it is o7.b_2.a, typed p7.i_2
     * and returned as j_2.
     */
    public static final p7.i_2 serializer = o7.b_2.a;
    public static final r7.a_2 converter = i_2.a;
    public static final n7.d_2 decoder = n7.b_2.a;
    public static final q7.c_2 encoder = q7.e_2.a;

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
