package app.sdk.components;

/**
 * Holds a shared instance of itself and one shared ComponentRegistryImpl as the default registry.
 */
public final class ComponentDefaults {
    public static final ComponentDefaults INSTANCE = new ComponentDefaults();
    public static final ComponentRegistryImpl DEFAULT_REGISTRY = new ComponentRegistryImpl();
}
