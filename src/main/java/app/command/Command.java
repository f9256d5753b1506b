package app.command;

/**
 * A command sent to the player controller: PLAY, PAUSE, SEEK, STOP (app.player4.PlaybackCommand)
 * or a new position (app.player4.UpdateProgress).
 */
public abstract class Command {
}
