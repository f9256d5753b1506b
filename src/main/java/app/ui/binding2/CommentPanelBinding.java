/*
 * Groups the views of a comment panel under a ConstraintLayout root: several ImageViews, a
 * CommentInput, a RecyclerView, nested constraint and frame layouts, a MaterialCardView, and an
 * inputHolder of type CommentItemBinding kept as an object rather than a View. All fields are
 * final and set once by the constructor, which copies its fifteen arguments in order without
 * checking them. getRoot hands back rootLayout for attaching the panel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.CommentItemBinding;
import com.garreno.app.utils.views.CommentInput;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CommentPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final CommentInput commentInput;

    /**
     * Typed as CommentItemBinding, not View, so it is not part of what getRoot returns, and
     * callers reach it only through this field.
     */
    @NonNull
    public final CommentItemBinding inputHolder;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final FrameLayout frameLayout3;

    public CommentPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
            @NonNull ImageView imageView2, @NonNull CommentInput commentInput,
            @NonNull CommentItemBinding inputHolder, @NonNull FrameLayout frameLayout,
            @NonNull ImageView imageView3, @NonNull ImageView imageView4,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageView5,
            @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout constraintLayout2,
            @NonNull FrameLayout frameLayout2, @NonNull MaterialCardView cardView,
            @NonNull FrameLayout frameLayout3) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.commentInput = commentInput;
        this.inputHolder = inputHolder;
        this.frameLayout = frameLayout;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.contentLayout = contentLayout;
        this.imageView5 = imageView5;
        this.recyclerView = recyclerView;
        this.constraintLayout2 = constraintLayout2;
        this.frameLayout2 = frameLayout2;
        this.cardView = cardView;
        this.frameLayout3 = frameLayout3;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootLayout, the same instance on every call, as the view to attach or set as
        // content.
        return rootLayout;
    }
}
