package drawable;

/**
 * Value handed to callbacks2.LifecycleCallbacks (written from that one user; no member of it is called).
 */
public interface DrawableResult {
}
