/*
 * Requests a fixed list of permission entries and exposes their combined state. granted and
 * shouldShowRationale are Compose derived states built from StateSupplier in modes 1 and 0.
 * requestPermissions needs permissionLauncher to be assigned first, and then launches with every
 * entry's name.
 */
package permissions;

import app.compose.runtime.ComposeRuntime;
import compose.ComposeState;

import results.ResultLauncher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.CollectionUtils;

public final class PermissionRequester implements PermissionState {
    public ResultLauncher permissionLauncher;

    public final List permissions;
    public final List permissionNames;

    public final ComposeState shouldShowRationale;
    public final ComposeState granted;

    public PermissionRequester(List permissions) {
        this.permissions = permissions;
        this.permissionNames = permissions;
        this.shouldShowRationale = ComposeRuntime.derivedState(new StateSupplier(this, 0));
        this.granted = ComposeRuntime.derivedState(new StateSupplier(this, 1));
        ComposeRuntime.derivedState(new StateSupplier(this, 2));
    }

    @Override
    public boolean isGranted() {
        return (Boolean) this.granted.getValue();
    }

    @Override
    public void requestPermissions() {
        ResultLauncher launcher = this.permissionLauncher;
        if (launcher == null) {
            // Calling this before permissionLauncher is assigned fails here, before any names are
            // gathered.
            throw new IllegalStateException("ActivityResultLauncher cannot be null");
        }
        Iterable iterable = this.permissionNames;

        ArrayList names = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));

        for (Iterator it = iterable.iterator(); it.hasNext(); ) {
            // Each element must be a PermissionEntry2, or this cast throws; the names keep the
            // list's order.
            names.add(((PermissionEntry2) it.next()).getPermissionName());
        }
        String[] nameArray = (String[]) names.toArray(new String[0]);
        launcher.launch(nameArray);
    }
}
