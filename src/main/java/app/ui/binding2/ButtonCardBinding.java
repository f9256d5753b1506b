/*
 * Keeps final references to a card's ConstraintLayout root, its MaterialButton and its ImageView;
 * the constructor only stores them, and getRoot() returns the root so a host can attach the whole
 * card at once.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonCardBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final MaterialButton actionButton;

  public final ImageView iconView;

  public ButtonCardBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton actionButton,
      @NonNull ImageView iconView) {
    this.root = root;
    this.actionButton = actionButton;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
