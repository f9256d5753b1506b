/*
 * Holds a ViewPager2, two FloatingActionButtons, a TextView, two Dispatcher fields and an
 * AppBarToolbarBinding object under a ConstraintLayout root. The constructor fixes all eight in
 * final fields, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import app.ui2.Dispatcher;

public final class PagerFabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppBarToolbarBinding countHolder;

    @NonNull
    public final Dispatcher leadingView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final Dispatcher trailingView;

    @NonNull
    public final FloatingActionButton fab;

    /**
     * A ViewPager2 shows pages from an adapter the caller sets; this binding only holds the
     * reference.
     */
    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final FloatingActionButton fab2;

    /**
     * fab is the sixth argument and fab2 the eighth, with pager between them. Both are
     * FloatingActionButton, so swapping them compiles.
     */
    public PagerFabBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppBarToolbarBinding countHolder, @NonNull Dispatcher leadingView,
            @NonNull TextView textView, @NonNull Dispatcher trailingView,
            @NonNull FloatingActionButton fab, @NonNull ViewPager2 pager,
            @NonNull FloatingActionButton fab2) {
        this.rootLayout = rootLayout;
        this.countHolder = countHolder;
        this.leadingView = leadingView;
        this.textView = textView;
        this.trailingView = trailingView;
        this.fab = fab;
        this.pager = pager;
        this.fab2 = fab2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
