package permissions;

/**
 * Interface for state holder to manage permission state.
 */
public interface PermissionState {
    /**
     * True if the permission is granted.
     */
    boolean isGranted();

    /**
     * Requests the permissions.
     */
    void requestPermissions();
}
