package app.compose.runtime;

/**
 * Type that state.ComposerContract.getLayoutState returns (written from that one user; no member of it is called).
 */
public interface StateHolder {
}
