/*
 * Groups a ConstraintLayout root and eighteen child views: an AppCompatButton, a CommentInput, a
 * RecyclerView, a nested ConstraintLayout, six ImageViews, four TextViews and four FrameLayouts.
 * The constructor copies each argument into the final field of the same name with no checks, and
 * getRoot returns rootLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.utils.views.CommentInput;

import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final CommentInput commentInput;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A nested ConstraintLayout distinct from rootLayout, which is the one getRoot returns.
     */
    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final FrameLayout frameLayout3;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final FrameLayout frameLayout4;

    /**
     * Numbered fields of one type are interleaved with other types rather than passed together.
     * For example, imageView2 follows commentInput, and imageView3 follows frameLayout2. Any swap
     * within a type compiles, so match each position to the field list.
     */
    public ProfileBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton button,
            @NonNull ImageView imageView, @NonNull TextView textView,
            @NonNull CommentInput commentInput, @NonNull ImageView imageView2,
            @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2,
            @NonNull ImageView imageView3, @NonNull ImageView imageView4,
            @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout constraintLayout2,
            @NonNull ImageView imageView5, @NonNull FrameLayout frameLayout3,
            @NonNull ImageView imageView6, @NonNull TextView textView4,
            @NonNull FrameLayout frameLayout4) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.imageView = imageView;
        this.textView = textView;
        this.commentInput = commentInput;
        this.imageView2 = imageView2;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.frameLayout = frameLayout;
        this.frameLayout2 = frameLayout2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.recyclerView = recyclerView;
        this.constraintLayout2 = constraintLayout2;
        this.imageView5 = imageView5;
        this.frameLayout3 = frameLayout3;
        this.imageView6 = imageView6;
        this.textView4 = textView4;
        this.frameLayout4 = frameLayout4;
    }

    /**
     * Returns rootLayout every time; the eighteen child views are reachable only through the
     * fields.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
