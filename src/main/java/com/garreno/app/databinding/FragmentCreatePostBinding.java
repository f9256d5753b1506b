/*
 * Binds layout fragment_create_post, a post editor. It holds an app bar, a tag label, a
 * description field with its input layout, a media picker button and an image preview. It also
 * holds two player areas, anonymous and fixed switches, a publish button and a progress overlay.
 * The constructor is private, so only the three-argument inflate and bind create instances. bind
 * looks up twelve children in a fixed order and wraps the app bar in its own binding. It stops at
 * the first missing child with a NullPointerException naming its id.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding2.AppBarToolbarBinding;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of fragment_create_post (the post editor). */
public final class FragmentCreatePostBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarToolbarBinding appBar;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final MaterialButton selectMediaButton;

  @NonNull
  public final ImageView imagePreview;

  /**
   * A plain FrameLayout, distinct from the media3 PlayerView below; both must exist in the layout.
   */
  @NonNull
  public final FrameLayout ccPlayerView;

  /**
   * A media3 PlayerView shows playback from a Player set on it; none is set by this binding.
   */
  @NonNull
  public final PlayerView videoPlayerView;

  @NonNull
  public final SwitchMaterial anonymousSwitch;

  @NonNull
  public final SwitchMaterial fixedSwitch;

  @NonNull
  public final MaterialButton publishButton;

  /**
   * A FrameLayout from create_post_progress, not a ProgressBar.
   */
  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Private, so callers cannot assemble an instance from views found elsewhere.
   */
  private FragmentCreatePostBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding appBar,
      @NonNull TextView tagView, @NonNull TextInputLayout descriptionLayout,
      @NonNull TextInputEditText descriptionInput, @NonNull MaterialButton selectMediaButton,
      @NonNull ImageView imagePreview, @NonNull FrameLayout ccPlayerView,
      @NonNull PlayerView videoPlayerView, @NonNull SwitchMaterial anonymousSwitch,
      @NonNull SwitchMaterial fixedSwitch, @NonNull MaterialButton publishButton,
      @NonNull FrameLayout progressLayout) {
    this.root = root;
    this.appBar = appBar;
    this.tagView = tagView;
    this.descriptionLayout = descriptionLayout;
    this.descriptionInput = descriptionInput;
    this.selectMediaButton = selectMediaButton;
    this.imagePreview = imagePreview;
    this.ccPlayerView = ccPlayerView;
    this.videoPlayerView = videoPlayerView;
    this.anonymousSwitch = anonymousSwitch;
    this.fixedSwitch = fixedSwitch;
    this.publishButton = publishButton;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * The only inflate here, so callers always pass parent and the attach flag. With attachToParent
   * true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePostBinding bind(@NonNull View rootView) {
    // id starts at the first lookup's id and each later step sets it before searching, so on a
    // break it names the view just sought.
    int id = R.id.app_bar;
    missingId: {
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) break missingId;
      AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
      id = R.id.create_post_tag;
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) break missingId;
      id = R.id.create_post_description_layout;
      TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) break missingId;
      id = R.id.create_post_description;
      TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) break missingId;
      id = R.id.create_post_select_media;
      MaterialButton selectMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (selectMediaButton == null) break missingId;
      // Example: if create_post_image is absent, the five lookups before it succeed and the break
      // leaves id as R.id.create_post_image. The message names that resource. The player views,
      // switches, button and overlay are never searched.
      id = R.id.create_post_image;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) break missingId;
      // Both player areas are required; a layout lacking either one fails binding.
      id = R.id.cc_player_view;
      FrameLayout ccPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (ccPlayerView == null) break missingId;
      id = R.id.video_player_view;
      PlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) break missingId;
      id = R.id.create_post_anonymous;
      SwitchMaterial anonymousSwitch = ViewBindings.findChildViewById(rootView, id);
      if (anonymousSwitch == null) break missingId;
      id = R.id.create_post_fixed;
      SwitchMaterial fixedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fixedSwitch == null) break missingId;
      id = R.id.create_post_publish;
      MaterialButton publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) break missingId;
      id = R.id.create_post_progress;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) break missingId;
      // Reached only when all twelve lookups succeeded. A root that is not a CoordinatorLayout
      // throws ClassCastException at this cast.
      return new FragmentCreatePostBinding((CoordinatorLayout) rootView, appBar, tagView,
          descriptionLayout, descriptionInput, selectMediaButton, imagePreview, ccPlayerView,
          videoPlayerView, anonymousSwitch, fixedSwitch, publishButton, progressLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
