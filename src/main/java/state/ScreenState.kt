package state

/** State the main activity keeps for its screen; nothing in the app fills it in yet. */
class ScreenState
