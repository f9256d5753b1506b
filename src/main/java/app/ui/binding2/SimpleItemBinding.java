package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Several layout variants share this class. variant is stored but never changes which root getRoot()
 * returns.
 */
public final class SimpleItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Any int is accepted; nothing validates it.
   */
  public final int variant;

  public final ConstraintLayout layout;

  public final TextView titleView;

  public final ImageView iconView;

  public SimpleItemBinding(@NonNull ConstraintLayout layout, @NonNull TextView titleView,
      @NonNull ImageView iconView, int variant) {
    this.variant = variant;
    this.layout = layout;
    this.titleView = titleView;
    this.iconView = iconView;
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
