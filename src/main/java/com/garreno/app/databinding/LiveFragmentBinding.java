/*
 * Binds live_fragment, a ConstraintLayout root with twenty-six required child views: six frame
 * layouts, eight images, a progress bar, four material buttons, four text views, two RecyclerViews
 * and a CommentInput. inflate builds the layout without attaching it and passes the root to bind,
 * which looks up each child by ID in the same order as the constructor's parameters. The first
 * lookup that returns null ends the scan and is reported by resource name in a
 * NullPointerException, so a binding returned from bind never has a null field.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;
import com.google.android.material.button.MaterialButton;

public final class LiveFragmentBinding implements ViewBinding {
  /**
   * The layout root itself: the argument to bind cast to ConstraintLayout, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Found under R.id.fpv; bind only requires that it exists and is a FrameLayout.
   */
  @NonNull
  public final FrameLayout fpv;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final FrameLayout bsh;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * A ProgressBar found under its own ID, separate from the loadingLayout frame above it.
   */
  @NonNull
  public final ProgressBar loadingPiP;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView overlayIcon;

  @NonNull
  public final ImageView pipButton;

  @NonNull
  public final ImageView moderationButton;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final ImageView imageView2;

  /**
   * chatToggle and chatVisibilityBtn are two distinct MaterialButtons under distinct IDs, and bind
   * checks chatToggle first.
   */
  @NonNull
  public final MaterialButton chatToggle;

  @NonNull
  public final MaterialButton chatVisibilityBtn;

  @NonNull
  public final MaterialButton callToActionButton;

  /**
   * Found under the plain ID button. The lookup searches only the views below rootView, so a view
   * with the same ID elsewhere in the window is never picked up.
   */
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * commentsList and recyclerView are separate lists under separate IDs, checked in that order.
   */
  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The last child looked up. A layout missing only this view still fails, after all twenty-five
   * earlier lookups have succeeded.
   */
  @NonNull
  public final CommentInput commentInput;

  /**
   * Public and unchecked. Parameter order matches field order and bind's lookup order, and with
   * eight ImageView and four TextView parameters next to one another, a reordering would compile
   * and store references in the wrong fields.
   */
  public LiveFragmentBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout fpv, @NonNull FrameLayout frameLayout4, @NonNull FrameLayout bsh, @NonNull ImageView thumbnail, @NonNull FrameLayout frameLayout3, @NonNull ImageView imageView6, @NonNull FrameLayout loadingLayout, @NonNull ProgressBar loadingPiP, @NonNull ImageView back, @NonNull ImageView overlayIcon, @NonNull ImageView pipButton, @NonNull ImageView moderationButton, @NonNull ImageView optionsButton, @NonNull ImageView imageView2, @NonNull MaterialButton chatToggle, @NonNull MaterialButton chatVisibilityBtn, @NonNull MaterialButton callToActionButton, @NonNull MaterialButton button, @NonNull TextView descriptionText, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull RecyclerView commentsList, @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameLayout, @NonNull CommentInput commentInput) {
    this.rootLayout = rootLayout;
    this.fpv = fpv;
    this.frameLayout4 = frameLayout4;
    this.bsh = bsh;
    this.thumbnail = thumbnail;
    this.frameLayout3 = frameLayout3;
    this.imageView6 = imageView6;
    this.loadingLayout = loadingLayout;
    this.loadingPiP = loadingPiP;
    this.back = back;
    this.overlayIcon = overlayIcon;
    this.pipButton = pipButton;
    this.moderationButton = moderationButton;
    this.optionsButton = optionsButton;
    this.imageView2 = imageView2;
    this.chatToggle = chatToggle;
    this.chatVisibilityBtn = chatVisibilityBtn;
    this.callToActionButton = callToActionButton;
    this.button = button;
    this.descriptionText = descriptionText;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.commentsList = commentsList;
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
    this.commentInput = commentInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only shapes the layout parameters; attaching happens through
    // addView below.
    View root = inflater.inflate(R.layout.live_fragment, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // For example, if the layout lacks pipButton, the ten lookups before it succeed and the
    // eleventh breaks with id equal to R.id.pipButton, so the message names that entry.
    missingId: {
      id = R.id.fpv;
      FrameLayout fpv = ViewBindings.findChildViewById(rootView, id);
      if (fpv == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.bsh;
      FrameLayout bsh = ViewBindings.findChildViewById(rootView, id);
      if (bsh == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The lookup casts to ProgressBar, so a view of another type under loadingPiP fails the
      // assignment with ClassCastException rather than returning null.
      id = R.id.loadingPiP;
      ProgressBar loadingPiP = ViewBindings.findChildViewById(rootView, id);
      if (loadingPiP == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.overlayIcon;
      ImageView overlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (overlayIcon == null) {
        break missingId;
      }

      id = R.id.pipButton;
      ImageView pipButton = ViewBindings.findChildViewById(rootView, id);
      if (pipButton == null) {
        break missingId;
      }

      id = R.id.moderationButton;
      ImageView moderationButton = ViewBindings.findChildViewById(rootView, id);
      if (moderationButton == null) {
        break missingId;
      }

      id = R.id.optionsButton;
      ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Four MaterialButton lookups start here. MaterialButton is a subclass of Button, so a plain
      // Button under one of these IDs would fail the assignment with ClassCastException.
      id = R.id.chatToggle;
      MaterialButton chatToggle = ViewBindings.findChildViewById(rootView, id);
      if (chatToggle == null) {
        break missingId;
      }

      id = R.id.chatVisibilityBtn;
      MaterialButton chatVisibilityBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatVisibilityBtn == null) {
        break missingId;
      }

      id = R.id.callToActionButton;
      MaterialButton callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The text views follow the buttons, and descriptionText is checked before the three
      // numbered ones.
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.commentsList;
      RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // CommentInput is this app's own view type; the lookup succeeds only if the view under
      // commentInput is that class or a subclass of it.
      id = R.id.commentInput;
      CommentInput commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, and the arguments follow the
      // constructor's order exactly.
      return new LiveFragmentBinding((ConstraintLayout) rootView, fpv, frameLayout4, bsh, thumbnail, frameLayout3, imageView6, loadingLayout, loadingPiP, back, overlayIcon, pipButton, moderationButton, optionsButton, imageView2, chatToggle, chatVisibilityBtn, callToActionButton, button, descriptionText, textView2, textView3, textView4, commentsList, recyclerView, frameLayout, commentInput);
    }
    // getResourceName gives the full package:type/entry name for the message and throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
