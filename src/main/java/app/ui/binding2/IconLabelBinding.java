package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Shared by several layout variants. Both switch branches in getRoot() return the same layout.
 */
public final class IconLabelBinding implements androidx.viewbinding.ViewBinding {
  public final int variant;

  public final ConstraintLayout layout;

  public final AppCompatImageView iconView;

  public final AppCompatTextView labelView;

  /**
   * variant is the last argument. It is not range-checked, and no field depends on it.
   */
  public IconLabelBinding(@NonNull ConstraintLayout layout, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView labelView, int variant) {
    this.variant = variant;
    this.layout = layout;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Every layout variant sharing this class uses the same root.
    switch (variant) {
      case 0:
        return layout;
      default:
        return layout;
    }
  }
}
