/*
 * Always reports not granted, and its permission request does nothing.
 */
package permissions;

public final class NoOpPermissionState implements PermissionState {
    @Override
    public boolean isGranted() {
        return false;
    }

    @Override
    public void requestPermissions() {

    }
}
