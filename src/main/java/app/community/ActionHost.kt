package app.community

/**
 * A screen that handles the actions of post cards (open, play, share ...). Post holders keep it
 * as their host; a holder without a host ignores its clicks.
 */
interface ActionHost
