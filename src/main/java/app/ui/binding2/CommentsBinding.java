/*
 * Groups the views of a comments screen under a ConstraintLayout root: ImageViews, a CommentInput,
 * a CommentItemBinding, a bottom LinearLayout, a FragmentContainerView, a RecyclerView and an
 * AnswerItemBinding held as an object. The constructor copies its eleven arguments into final
 * fields unchecked, and getRoot returns rootLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.CommentItemBinding;
import app.binding.AnswerItemBinding;
import com.garreno.app.utils.views.CommentInput;

import androidx.viewbinding.ViewBinding;

public final class CommentsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CommentInput commentInput;

    @NonNull
    public final CommentItemBinding inputHolder;

    @NonNull
    public final LinearLayout bottomPanel;

    @NonNull
    public final ConstraintLayout topLayout;

    /**
     * A FragmentContainerView, so any fragment placed in it is managed by a FragmentManager, not
     * by this binding.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Stored as an AnswerItemBinding object rather than a View; like inputHolder, it sits beside
     * the views and is not returned by getRoot.
     */
    @NonNull
    public final AnswerItemBinding sheetHolder;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final RecyclerView recyclerView2;

    /**
     * Arguments map one to one onto fields in declaration order. Swapping two of the same type,
     * such as the two ImageViews, compiles but binds the wrong views.
     */
    public CommentsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
            @NonNull CommentInput commentInput, @NonNull CommentItemBinding inputHolder,
            @NonNull LinearLayout bottomPanel, @NonNull ConstraintLayout topLayout,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull AnswerItemBinding sheetHolder, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView imageView2, @NonNull RecyclerView recyclerView2) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.commentInput = commentInput;
        this.inputHolder = inputHolder;
        this.bottomPanel = bottomPanel;
        this.topLayout = topLayout;
        this.fragmentContainer = fragmentContainer;
        this.sheetHolder = sheetHolder;
        this.contentLayout = contentLayout;
        this.imageView2 = imageView2;
        this.recyclerView2 = recyclerView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
