package app.player4;

/**
 * Stateless, so one shared instance is used and compared by identity.
 */
public final class StoppedState extends PlayerState {
    public static final StoppedState INSTANCE = new StoppedState();
}
