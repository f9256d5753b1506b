/*
 * Granted permission status with no state, reachable through a shared INSTANCE.
 */
package permissions;

public final class GrantedStatus implements PermissionStatus {

    public static final GrantedStatus INSTANCE = new GrantedStatus();
}
