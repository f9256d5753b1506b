/*
 * Holds an InfoPanelBinding object, two Dispatcher fields and a RecyclerView under a
 * CoordinatorLayout root; getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.nav.fn.InfoPanelBinding;
import app.ui2.Dispatcher;

public final class CoordinatorRecyclerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final InfoPanelBinding dataHolder;

    @NonNull
    public final Dispatcher leadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Dispatcher trailingView;

    /**
     * Argument order differs from the other coordinator list bindings: here the RecyclerView sits
     * between leadingView and trailingView rather than after both, so a call copied from those
     * must be reordered.
     */
    public CoordinatorRecyclerBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull InfoPanelBinding dataHolder, @NonNull Dispatcher leadingView,
            @NonNull RecyclerView recyclerView, @NonNull Dispatcher trailingView) {
        this.rootLayout = rootLayout;
        this.dataHolder = dataHolder;
        this.leadingView = leadingView;
        this.recyclerView = recyclerView;
        this.trailingView = trailingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
