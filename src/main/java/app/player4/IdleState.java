/*
 * Field-less player state, reached through the shared INSTANCE constant.
 */
package app.player4;

public final class IdleState extends PlayerState {
    public static final IdleState INSTANCE = new IdleState();
}
