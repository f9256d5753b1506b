package core;

/**
 * Written from its only user, state.ScopeMarker, which extends it; nothing calls a member of it.
 */
public interface Scope {
}
