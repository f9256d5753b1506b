/*
 * The five database lifecycle callback events. Declaration order fixes ordinal(), from 0 for
 * ON_CONFIGURE to 4 for ON_OPEN.
 */
package app.db;

public enum DatabaseCallbackEvent {
    ON_CONFIGURE,
    ON_CREATE,
    ON_UPGRADE,
    ON_DOWNGRADE,
    ON_OPEN
}
