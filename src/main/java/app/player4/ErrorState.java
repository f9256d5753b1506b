/*
 * Field-less player state, reached through the shared INSTANCE constant.
 */
package app.player4;

public final class ErrorState extends PlayerState {
    public static final ErrorState INSTANCE = new ErrorState();
}
