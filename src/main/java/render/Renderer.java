package render;

/**
 * Type that state.ComposerContract.getRenderer returns (written from that one user; no member of it is called).
 */
public interface Renderer {
}
