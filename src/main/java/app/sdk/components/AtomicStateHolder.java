package app.sdk.components;

/**
 * The field must stay a volatile Object, or AtomicReferenceFieldUpdater.newUpdater throws.
 */
public final class AtomicStateHolder {
    // Looked up by name through AtomicReferenceFieldUpdater
    public volatile Object a;
}
