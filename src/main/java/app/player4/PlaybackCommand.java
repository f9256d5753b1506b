/*
 * Four shared command constants for play, pause, seek and stop. Each is a separate PlaybackCommand
 * instance with no fields.
 */
package app.player4;

import app.command.Command;

public final class PlaybackCommand extends Command {
    public static final PlaybackCommand PLAY = new PlaybackCommand();
    public static final PlaybackCommand PAUSE = new PlaybackCommand();
    public static final PlaybackCommand SEEK = new PlaybackCommand();
    public static final PlaybackCommand STOP = new PlaybackCommand();
}
