/*
 * Binds the inflated fragment_stories_preview layout into one object with typed references to its
 * player, image, inputs, duration picker, buttons and two nested sub-bindings. Callers either pass
 * a LayoutInflater to inflate, which builds the layout and hands its root to bind, or call bind on
 * a root they already hold. bind looks up each required child by ID in a fixed order and stops at
 * the first one that is absent, throwing with that ID's resource name, so a binding returned from
 * bind has no null fields. The root must be a ConstraintLayout or the final cast fails.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding2.ProgressLayoutBinding;
import app.ui2.Dispatcher;
import com.garreno.app.R;
import com.garreno.app.ui.stories.preview.StoriesDurationButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentStoriesPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final TextInputEditText tagInput;

  @NonNull
  public final StoriesDurationButton durationPicker;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final MaterialButton sendButton;

  /**
   * Not a plain view: bind builds it by passing the view found under R.id.controlsView to
   * Dispatcher.bind.
   */
  @NonNull
  public final Dispatcher controlsView;

  /**
   * Wraps the view found under R.id.progressLayout, which bind casts to ConstraintLayout before
   * constructing this.
   */
  @NonNull
  public final ProgressLayoutBinding progressLayout;

  /**
   * Stores the references as given and checks none of them; only bind guarantees that each one is
   * present.
   */
  public FragmentStoriesPreviewBinding(@NonNull ConstraintLayout rootLayout, @NonNull PlayerView playerView, @NonNull ImageView imageView, @NonNull LinearLayout contentLayout, @NonNull TextInputLayout textInputLayout, @NonNull TextInputEditText textInput, @NonNull TextInputEditText tagInput, @NonNull StoriesDurationButton durationPicker, @NonNull ImageView clearButton, @NonNull MaterialButton sendButton, @NonNull Dispatcher controlsView, @NonNull ProgressLayoutBinding progressLayout) {
    this.rootLayout = rootLayout;
    this.playerView = playerView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.textInputLayout = textInputLayout;
    this.textInput = textInput;
    this.tagInput = tagInput;
    this.durationPicker = durationPicker;
    this.clearButton = clearButton;
    this.sendButton = sendButton;
    this.controlsView = controlsView;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentStoriesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoriesPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when the caller asks to attach. That
    // way parent only supplies layout parameters and the returned view is the layout root rather
    // than parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_stories_preview, parent, false);
    // When attachToParent is true, parent must not be null or addView throws NullPointerException.
    // The single-argument overload passes null with false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoriesPreviewBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still names the view that was not found.
    int id;
    // Any break skips the constructor and falls through to the throw after the block. For example,
    // if playerView is found but imageView is not, id holds R.id.imageView when the message is
    // built.
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textInput;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.tagInput;
      TextInputEditText tagInput = ViewBindings.findChildViewById(rootView, id);
      if (tagInput == null) {
        break missingId;
      }

      id = R.id.durationPicker;
      StoriesDurationButton durationPicker = ViewBindings.findChildViewById(rootView, id);
      if (durationPicker == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.controlsView;
      View controlsViewView = ViewBindings.findChildViewById(rootView, id);
      if (controlsViewView == null) {
        break missingId;
      }
      // This bind runs only after the null check, so it never receives null.
      Dispatcher controlsView = Dispatcher.bind(controlsViewView);

      id = R.id.progressLayout;
      View progressLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutView == null) {
        break missingId;
      }
      // item_progress has a ConstraintLayout root; variant 2 as ProgressLayoutBinding.inflate records.
      ProgressLayoutBinding progressLayout = new ProgressLayoutBinding((ConstraintLayout) progressLayoutView, 2);

      // Arguments must follow the constructor's parameter order. textInput and tagInput share a
      // type, so swapping them would still compile.
      return new FragmentStoriesPreviewBinding((ConstraintLayout) rootView, playerView, imageView, contentLayout, textInputLayout, textInput, tagInput, durationPicker, clearButton, sendButton, controlsView, progressLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the ID.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
