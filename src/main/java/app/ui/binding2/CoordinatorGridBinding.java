/*
 * Groups views under a CoordinatorLayout root: an ImageView, a FrameLayout, a RecyclerView, two
 * Dispatcher fields, and two held objects typed ContentHolder and InfoPanelBinding. The
 * constructor copies its eight arguments into final fields in order, with no checks, and getRoot
 * returns rootLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.fn.InfoPanelBinding;
import app.ui2.Dispatcher;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorGridBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * ContentHolder is used here without an import, so it resolves to a type in this same package.
     */
    @NonNull
    public final ContentHolder contentHolder;

    @NonNull
    public final InfoPanelBinding dataHolder;

    /**
     * leadingView is the fourth constructor argument and trailingView the seventh. Both are
     * Dispatcher, so swapping them still compiles.
     */
    @NonNull
    public final Dispatcher leadingView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final Dispatcher trailingView;

    @NonNull
    public final RecyclerView recyclerView;

    public CoordinatorGridBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull ContentHolder contentHolder, @NonNull InfoPanelBinding dataHolder,
            @NonNull Dispatcher leadingView, @NonNull ImageView imageView,
            @NonNull FrameLayout frameLayout, @NonNull Dispatcher trailingView,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.contentHolder = contentHolder;
        this.dataHolder = dataHolder;
        this.leadingView = leadingView;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.trailingView = trailingView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
