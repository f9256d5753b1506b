package core;

/**
 * Written from its only user, state.ViewStateContract, which extends it; nothing calls a member of it.
 */
public interface ViewState {
}
