/*
 * Denied permission status whose equality, hash and text depend only on the rationale flag, so two
 * instances with the same flag compare equal and hash alike.
 */
package permissions;

/**
 * The permission is denied.
 */
public final class DeniedStatus implements PermissionStatus {

    /** Whether a rationale for the request should be shown. */
    public final boolean shouldShowRationale;

    public DeniedStatus(boolean shouldShowRationale) {
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeniedStatus)) {
            return false;
        }
        DeniedStatus deniedStatus = (DeniedStatus) other;
        return this.shouldShowRationale == deniedStatus.shouldShowRationale;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.shouldShowRationale);
    }

    @Override
    public String toString() {
        // Prints as, for example, Denied(shouldShowRationale=true).
        return "Denied(shouldShowRationale=" + this.shouldShowRationale + ')';
    }
}
