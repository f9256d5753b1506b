/*
 * Holds an AppBarToolbarBinding object and three TextViews under a CoordinatorLayout root. The
 * constructor fixes all five in final fields, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorHeaderBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarToolbarBinding countHolder;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView actionView;

    /**
     * The three TextViews come in title, subtitle, action order; since they share one type, a
     * mix-up there compiles and binds the wrong view.
     */
    public CoordinatorHeaderBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull AppBarToolbarBinding countHolder, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull TextView actionView) {
        this.rootLayout = rootLayout;
        this.countHolder = countHolder;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
