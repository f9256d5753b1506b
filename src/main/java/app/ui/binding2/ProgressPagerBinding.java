/*
 * Holds a ViewPager2, a ProgressBar, an AppCompatButton, an ImageView, a nested ConstraintLayout
 * and an AppBarToolbarBinding object under a ConstraintLayout root, all fixed at construction;
 * getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class ProgressPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppBarToolbarBinding countHolder;

    /**
     * A second ConstraintLayout, separate from rootLayout; only rootLayout is returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ImageView imageView;

    /**
     * Arguments are stored in the order given, with no null checks. The two ConstraintLayout
     * parameters share a type, so swapping rootLayout and constraintLayout2 compiles and makes
     * getRoot return the inner layout.
     */
    public ProgressPagerBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppBarToolbarBinding countHolder, @NonNull ConstraintLayout constraintLayout2,
            @NonNull ProgressBar progressBar, @NonNull AppCompatButton button,
            @NonNull ViewPager2 pager, @NonNull ImageView imageView) {
        this.rootLayout = rootLayout;
        this.countHolder = countHolder;
        this.constraintLayout2 = constraintLayout2;
        this.progressBar = progressBar;
        this.button = button;
        this.pager = pager;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
