/*
 * Binds a media screen whose CoordinatorLayout root contains a Media3 PlayerView with a thumbnail
 * and overlay, an app bar binding, a bottom bar, two checkboxes, two text inputs, a card with a
 * close icon and an action button. The binding only stores references; attaching a Player to
 * playerView and releasing it stay with the owning code. getRoot() returns the CoordinatorLayout,
 * and callers reach the rest through the public fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui2.Dispatcher;

public final class PlayerFragmentBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout root;

  public final TextView titleView;

  public final MaterialCheckBox checkBox;

  public final ConstraintLayout container;

  /**
   * The app bar binding is named toolbar here, while DualListBinding, RecyclerListBinding and
   * others name the same type header.
   */
  public final AppBarToolbarBinding toolbar;

  public final ConstraintLayout bottomBar;

  /**
   * Two separate edit fields exist: inputField has no matching TextInputLayout field, while
   * commentInput comes with commentLayout.
   */
  public final TextInputEditText inputField;

  public final MaterialCheckBox secondCheckBox;

  public final LinearLayout optionsLayout;

  public final TextView subtitleView;

  public final ImageView iconView;

  public final Dispatcher controls;

  public final LinearLayout buttonRow;

  public final ConstraintLayout overlay;

  /**
   * A PlayerView shows nothing until a Player is set on it, which happens outside this class.
   */
  public final PlayerView playerView;

  public final ImageView thumbnail;

  public final MaterialCardView card;

  public final ImageView closeIcon;

  public final MaterialButton actionButton;

  public final TextInputEditText commentInput;

  public final TextInputLayout commentLayout;

  public PlayerFragmentBinding(@NonNull CoordinatorLayout root, @NonNull TextView titleView,
      @NonNull MaterialCheckBox checkBox, @NonNull ConstraintLayout container,
      @NonNull AppBarToolbarBinding toolbar, @NonNull ConstraintLayout bottomBar,
      @NonNull TextInputEditText inputField, @NonNull MaterialCheckBox secondCheckBox,
      @NonNull LinearLayout optionsLayout, @NonNull TextView subtitleView,
      @NonNull ImageView iconView, @NonNull Dispatcher controls,
      @NonNull LinearLayout buttonRow, @NonNull ConstraintLayout overlay,
      @NonNull PlayerView playerView, @NonNull ImageView thumbnail, @NonNull MaterialCardView card,
      @NonNull ImageView closeIcon, @NonNull MaterialButton actionButton,
      @NonNull TextInputEditText commentInput, @NonNull TextInputLayout commentLayout) {
    this.root = root;
    this.titleView = titleView;
    this.checkBox = checkBox;
    this.container = container;
    this.toolbar = toolbar;
    this.bottomBar = bottomBar;
    this.inputField = inputField;
    this.secondCheckBox = secondCheckBox;
    this.optionsLayout = optionsLayout;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.controls = controls;
    this.buttonRow = buttonRow;
    this.overlay = overlay;
    this.playerView = playerView;
    this.thumbnail = thumbnail;
    this.card = card;
    this.closeIcon = closeIcon;
    this.actionButton = actionButton;
    this.commentInput = commentInput;
    this.commentLayout = commentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
