/*
 * Holds the eleven views of a form whose root is a FrameLayout: a check box, a text input, image
 * views, a close button, a progress bar and inner layouts. Besides the public fields it offers six
 * getters, each returning one of those same fields under another name, so callers may reach a view
 * either way.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

public final class CheckboxFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView badge;

  /**
   * All eleven arguments are stored as given. Several share a type, so argument order alone
   * decides which ImageView ends up in icon, clearIcon or badge.
   */
  public CheckboxFormBinding(@NonNull FrameLayout frame, @NonNull MaterialCheckBox checkBox,
      @NonNull ConstraintLayout content, @NonNull FrameLayout overlay, @NonNull ImageView icon,
      @NonNull TextInputEditText input, @NonNull View divider, @NonNull ImageView clearIcon,
      @NonNull ImageButton closeButton, @NonNull ProgressBar progressBar, @NonNull ImageView badge) {
    this.frame = frame;
    this.checkBox = checkBox;
    this.content = content;
    this.overlay = overlay;
    this.icon = icon;
    this.input = input;
    this.divider = divider;
    this.clearIcon = clearIcon;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.badge = badge;
  }

  /**
   * The comment input names these views after what they do; each getter returns the view in the
   * same constructor position.
   */
  @NonNull
  public MaterialCheckBox getCheckAnonymousMode() {
    return checkBox;
  }

  /**
   * Returns icon, the fifth constructor argument.
   */
  @NonNull
  public ImageView getDeleteImageSelected() {
    return icon;
  }

  @NonNull
  public TextInputEditText getEditText() {
    return input;
  }

  /**
   * Returns clearIcon, the eighth constructor argument, not icon.
   */
  @NonNull
  public ImageView getSelectedImage() {
    return clearIcon;
  }

  @NonNull
  public ProgressBar getSendProgressComment() {
    return progressBar;
  }

  /**
   * Returns badge, the last constructor argument.
   */
  @NonNull
  public ImageView getTakePictureBtn() {
    return badge;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The FrameLayout root is returned, not the inner ConstraintLayout held in content.
    return frame;
  }

}
