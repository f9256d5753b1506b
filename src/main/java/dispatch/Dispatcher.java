package dispatch;

/**
 * Type that state.ComposerContract.getDispatcher returns (written from that one user; no member of it is called).
 */
public interface Dispatcher {
}
