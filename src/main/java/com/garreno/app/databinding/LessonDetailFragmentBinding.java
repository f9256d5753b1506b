/*
 * Holds typed references to one screen's views: back and close images, a comment input and its
 * container, a comment overlay, a media container, a loading overlay, a popup container and a
 * RecyclerView. It does no lookup or inflation itself. Every reference, including the two nested
 * overlay bindings, comes from whoever calls the public constructor, so the non-null guarantee
 * depends entirely on that caller.
 */
package com.garreno.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.utils.views.CommentInput;
import loading.LoadingOverlayBinding;
import overlays.CommentOverlayBinding;

public final class LessonDetailFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CommentInput commentInput;

  @NonNull
  public final CommentOverlayBinding commentOverlay;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final ConstraintLayout mainConstraint;

  @NonNull
  public final FragmentContainerView mediaContainer;

  @NonNull
  public final LoadingOverlayBinding loadingOverlay;

  @NonNull
  public final ConstraintLayout popupContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  public LessonDetailFragmentBinding(@NonNull ConstraintLayout root, @NonNull ImageView backButton,
      @NonNull CommentInput commentInput, @NonNull CommentOverlayBinding commentOverlay,
      @NonNull LinearLayout llCommentInput, @NonNull ConstraintLayout mainConstraint,
      @NonNull FragmentContainerView mediaContainer, @NonNull LoadingOverlayBinding loadingOverlay,
      @NonNull ConstraintLayout popupContainer, @NonNull ImageView closeButton,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.backButton = backButton;
    this.commentInput = commentInput;
    this.commentOverlay = commentOverlay;
    this.llCommentInput = llCommentInput;
    this.mainConstraint = mainConstraint;
    this.mediaContainer = mediaContainer;
    this.loadingOverlay = loadingOverlay;
    this.popupContainer = popupContainer;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }

  /**
   * Declared to return View rather than ConstraintLayout, so callers who need the typed root read
   * the root field directly.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
