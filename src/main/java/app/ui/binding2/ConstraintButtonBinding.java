/*
 * Pairs a MaterialButton and an ImageView under a ConstraintLayout root. The constructor stores
 * all three unchecked, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ConstraintButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageView iconView;

    /**
     * Takes views the caller has already located and cast; arguments are stored as given,
     * including null.
     */
    public ConstraintButtonBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton actionButton, @NonNull ImageView iconView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
