/*
 * Holds two TextViews, a title and a subtitle, under a ConstraintLayout root; all three are final
 * and fixed by the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Both TextViews share a type, so swapping the arguments compiles and silently binds the title
     * to the subtitle view.
     */
    public ConstraintTextBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
