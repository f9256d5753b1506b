/*
 * Publishes DefaultComponentRegistry.INSTANCE in a static AtomicStateHolder during class
 * initialization.
 */
package app.sdk.components;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ComponentStateHolder {
    public static final AtomicStateHolder stateHolder;

    static {
        DefaultComponentRegistry registry = DefaultComponentRegistry.INSTANCE;
        AtomicStateHolder holder = new AtomicStateHolder();
        holder.a = registry;
        stateHolder = holder;
        // newUpdater throws at class load if field a is renamed, not volatile or not declared as
        // Object.
        AtomicReferenceFieldUpdater.newUpdater(AtomicStateHolder.class, Object.class, "a");
    }
}
