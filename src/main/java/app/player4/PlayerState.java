package app.player4;

/**
 * What the player controller publishes: idle, stopped, buffering, ready, playing, progress or an
 * error.
 */
public abstract class PlayerState {
}
