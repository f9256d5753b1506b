/*
 * Holds a ConstraintLayout root, a title TextView and an AppBarToolbarBinding object; getRoot
 * returns only the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * An AppBarToolbarBinding kept as an object rather than a View, so it is reached only through
     * this field.
     */
    @NonNull
    public final AppBarToolbarBinding countHolder;

    @NonNull
    public final TextView titleView;

    public ConstraintHeaderBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppBarToolbarBinding countHolder, @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.countHolder = countHolder;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
