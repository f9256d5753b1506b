/*
 * Collects a CoordinatorLayout root, an AppBarToolbarBinding and an InfoPanelBinding held as
 * objects, two Dispatcher fields and a RecyclerView, all fixed at construction. getRoot returns
 * rootLayout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.nav.fn.InfoPanelBinding;
import app.ui2.Dispatcher;

public final class CoordinatorListFooterBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * Holds an AppBarToolbarBinding where CoordinatorListBinding holds an EmptyStateBinding; the
     * remaining fields and their order match that class.
     */
    @NonNull
    public final AppBarToolbarBinding countHolder;

    @NonNull
    public final InfoPanelBinding dataHolder;

    @NonNull
    public final Dispatcher leadingView;

    @NonNull
    public final Dispatcher trailingView;

    @NonNull
    public final RecyclerView recyclerView;

    public CoordinatorListFooterBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull AppBarToolbarBinding countHolder, @NonNull InfoPanelBinding dataHolder,
            @NonNull Dispatcher leadingView, @NonNull Dispatcher trailingView,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.countHolder = countHolder;
        this.dataHolder = dataHolder;
        this.leadingView = leadingView;
        this.trailingView = trailingView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
