/*
 * Holds a highlight card's views as fields that callers fill directly; the constructor only stores
 * the six views it is given, and getRoot returns the card's root.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the two highlight card layouts (cell_carousel_card, a ConstraintLayout with
 * MaterialButtons, and cell_carousel, a CoordinatorLayout with AppCompatButtons): same ids in both.
 */
public final class HighlightBinding implements ViewBinding {
  /**
   * Typed ViewGroup so one binding fits either root, a ConstraintLayout or a CoordinatorLayout.
   */
  @NonNull
  public final ViewGroup root;

  /**
   * AppCompatButton also covers cell_carousel_card's MaterialButtons, because MaterialButton
   * extends AppCompatButton.
   */
  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatButton lastButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public HighlightBinding(@NonNull ViewGroup root, @NonNull AppCompatButton firstButton,
      @NonNull ImageView image, @NonNull AppCompatButton lastButton, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.root = root;
    this.firstButton = firstButton;
    this.image = image;
    this.lastButton = lastButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
