/*
 * Collects a CoordinatorLayout root, a RecyclerView, two Dispatcher fields, and two held objects,
 * an EmptyStateBinding and an InfoPanelBinding. The constructor stores its six arguments unchecked
 * in final fields, and getRoot returns rootLayout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.garreno.app.databinding.EmptyStateBinding;
import app.nav.fn.InfoPanelBinding;
import app.ui2.Dispatcher;

public final class CoordinatorListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * Typed EmptyStateBinding from com.garreno.app.databinding; it is held as an object, not a
     * View, and is not returned by getRoot.
     */
    @NonNull
    public final EmptyStateBinding sheetHolder;

    @NonNull
    public final InfoPanelBinding dataHolder;

    @NonNull
    public final Dispatcher leadingView;

    @NonNull
    public final Dispatcher trailingView;

    @NonNull
    public final RecyclerView listView;

    /**
     * leadingView and trailingView are adjacent and of one type, so swapping them compiles and
     * binds each to the other's view.
     */
    public CoordinatorListBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull EmptyStateBinding sheetHolder, @NonNull InfoPanelBinding dataHolder,
            @NonNull Dispatcher leadingView, @NonNull Dispatcher trailingView,
            @NonNull RecyclerView listView) {
        this.rootLayout = rootLayout;
        this.sheetHolder = sheetHolder;
        this.dataHolder = dataHolder;
        this.leadingView = leadingView;
        this.trailingView = trailingView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
