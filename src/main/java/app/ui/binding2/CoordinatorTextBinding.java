/*
 * Holds an AppBarToolbarBinding object and five TextViews under a CoordinatorLayout root, all set
 * once by the constructor; getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorTextBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarToolbarBinding countHolder;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView valueView;

    /**
     * The five TextViews are taken in the order first, second, third, fourth, then valueView. All
     * share one type, so any reordering compiles and binds text to the wrong view.
     */
    public CoordinatorTextBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull AppBarToolbarBinding countHolder, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
            @NonNull TextView valueView) {
        this.rootLayout = rootLayout;
        this.countHolder = countHolder;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.valueView = valueView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
