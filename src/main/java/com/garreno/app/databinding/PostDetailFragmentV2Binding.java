/*
 * Holds the views of version two of the post detail screen, including a comment input and a nested
 * comment item binding. inflate builds the layout without attaching it, optionally adds it to a
 * parent, and passes the root to bind. bind resolves seventeen children by ID in a fixed order and
 * stops at the first one it cannot find, throwing an exception that names it. The root itself is
 * cast to ConstraintLayout and stored as rootLayout.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.comment.CommentItemBinding;
import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;
import com.google.android.material.card.MaterialCardView;

public final class PostDetailFragmentV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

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

  /**
   * Filled from the view with ID video_container rather than from an ID named after this field.
   */
  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final FrameLayout navMenuContainer;

  @NonNull
  public final FrameLayout snackAnchor;

  @NonNull
  public final CommentInput commentInput;

  /**
   * The view with ID inputHolder is exposed wrapped in a CommentItemBinding, not as the raw view.
   */
  @NonNull
  public final CommentItemBinding inputHolder;

  /**
   * Public, so an instance can be built without bind. That skips the lookups and null checks done
   * there, and nothing confirms the views passed in come from the same layout.
   */
  public PostDetailFragmentV2Binding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageView5, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout constraintLayout2, @NonNull FrameLayout frameLayout2, @NonNull MaterialCardView cardView, @NonNull FrameLayout frameLayout3, @NonNull FrameLayout loadingLayout, @NonNull FrameLayout navMenuContainer, @NonNull FrameLayout snackAnchor, @NonNull CommentInput commentInput, @NonNull CommentItemBinding inputHolder) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.imageView2 = imageView2;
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
    this.loadingLayout = loadingLayout;
    this.navMenuContainer = navMenuContainer;
    this.snackAnchor = snackAnchor;
    this.commentInput = commentInput;
    this.inputHolder = inputHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object that bind cast from the root view it was given.
    return rootLayout;
  }

  @NonNull
  public static PostDetailFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailFragmentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root instead of the parent,
    // which bind needs. A given parent only supplies layout parameters. If attachToParent is true
    // and parent is null, the addView call fails.
    View root = inflater.inflate(R.layout.post_detail_fragment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailFragmentV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names only the
      // first one in this sequence.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // The field name and the ID differ here: the view found under video_container is stored as
      // frameLayout2.
      id = R.id.video_container;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.navMenuContainer;
      FrameLayout navMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (navMenuContainer == null) {
        break missingId;
      }

      id = R.id.snackAnchor;
      FrameLayout snackAnchor = ViewBindings.findChildViewById(rootView, id);
      if (snackAnchor == null) {
        break missingId;
      }

      id = R.id.commentInput;
      CommentInput commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.inputHolder;
      // Kept as a plain View because it is only passed on to CommentItemBinding.bind, whose result
      // is what gets stored.
      View inputHolderView = ViewBindings.findChildViewById(rootView, id);
      if (inputHolderView == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind always receives a view that
      // was found.
      CommentItemBinding inputHolder = CommentItemBinding.bind(inputHolderView);

      // By this point all seventeen lookups have returned non-null. The cast requires the root to
      // be a ConstraintLayout.
      return new PostDetailFragmentV2Binding((ConstraintLayout) rootView, imageView, imageView2, frameLayout, imageView3, imageView4, contentLayout, imageView5, recyclerView, constraintLayout2, frameLayout2, cardView, frameLayout3, loadingLayout, navMenuContainer, snackAnchor, commentInput, inputHolder);
    }
    // Reached only by a break. id still holds the ID whose lookup returned null; for example,
    // R.id.snackAnchor if the layout has no such view.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
