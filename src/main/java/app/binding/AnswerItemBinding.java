package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of one module row of the product detail list (layout item_product_module). The root is
 * also the tappable container.
 */
public final class AnswerItemBinding implements androidx.viewbinding.ViewBinding {
  // Layout variant this binding was created for.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tasksText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView arrowIcon;

  public AnswerItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout container,
      @NonNull TextView tasksText, @NonNull TextView nameText, @NonNull ImageView arrowIcon, int variant) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.container = container;
    this.tasksText = tasksText;
    this.nameText = nameText;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
