/*
 * Holds an AppBarToolbarBinding object and a LinearLayout alongside three ConstraintLayouts named
 * top, middle and bottom, all under a CoordinatorLayout root. The constructor fixes the six fields
 * once, and getRoot returns rootLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorPanelBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarToolbarBinding countHolder;

    @NonNull
    public final LinearLayout panelView;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout middleLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * The three ConstraintLayout arguments share a type and are taken in top, middle, bottom
     * order, so a reordering compiles and binds the wrong section.
     */
    public CoordinatorPanelBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull AppBarToolbarBinding countHolder, @NonNull LinearLayout panelView,
            @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout middleLayout,
            @NonNull ConstraintLayout bottomLayout) {
        this.rootLayout = rootLayout;
        this.countHolder = countHolder;
        this.panelView = panelView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
