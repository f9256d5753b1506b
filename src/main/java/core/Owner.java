package core;

/**
 * Written from its only user, state.ComposerContract, which extends it; nothing calls a member of it.
 */
public interface Owner {
}
