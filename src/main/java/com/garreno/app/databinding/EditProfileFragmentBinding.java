/*
 * Holds the views of a profile editor. These are an app bar, a photo card with its label, layout
 * and image, a name field with its input layout, and a ComposeView named phoneComposeView. It also
 * has an actions row, a save button, a progress bar and a loading placeholder. The class has
 * neither inflate nor bind. An instance exists only when a caller finds all twelve parts and the
 * root and passes them to the public constructor.
 */
package com.garreno.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.AppBarToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of the profile editor (layout edit_profile_fragment), built by EditProfileFragment itself. */
public final class EditProfileFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarToolbarBinding appBar;

  @NonNull
  public final MaterialCardView photoCard;

  @NonNull
  public final TextView photoLabel;

  @NonNull
  public final LinearLayout photoLayout;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view hierarchy; what it shows is set
   * by whoever holds the binding.
   */
  @NonNull
  public final ComposeView phoneComposeView;

  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * A nested placeholder binding rather than a plain view, so its own views are reached through
   * it.
   */
  @NonNull
  public final LayoutPlaceholderBinding loadingLayout;

  @NonNull
  public final TextInputEditText nameInput;

  /**
   * The input layout that wraps nameInput.
   */
  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ImageView profileImage;

  public EditProfileFragmentBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding appBar, @NonNull MaterialCardView photoCard, @NonNull TextView photoLabel, @NonNull LinearLayout photoLayout, @NonNull ComposeView phoneComposeView, @NonNull LinearLayout actionsLayout, @NonNull LayoutPlaceholderBinding loadingLayout, @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameInputLayout, @NonNull ProgressBar progressBar, @NonNull MaterialButton saveButton, @NonNull ImageView profileImage) {
    this.root = root;
    this.appBar = appBar;
    this.photoCard = photoCard;
    this.photoLabel = photoLabel;
    this.photoLayout = photoLayout;
    this.phoneComposeView = phoneComposeView;
    this.actionsLayout = actionsLayout;
    this.loadingLayout = loadingLayout;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.profileImage = profileImage;
  }

  /**
   * Returns the same CoordinatorLayout that the public root field holds.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }
}
