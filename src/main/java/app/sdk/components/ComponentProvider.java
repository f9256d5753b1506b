/*
 * Supplies a ComponentRegistry, the source of encoder, decoder, converter and serializer.
 */
package app.sdk.components;

public interface ComponentProvider {
    ComponentRegistry getRegistry();
}
