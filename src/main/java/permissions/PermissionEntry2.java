package permissions;

/**
 * A permission together with its status.
 */
public interface PermissionEntry2 {
    /**
     * Current status, such as DeniedStatus or GrantedStatus.
     */
    PermissionStatus getStatus();

    String getPermissionName();
}
